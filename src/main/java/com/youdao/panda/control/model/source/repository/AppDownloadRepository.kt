/*
 * Serves the app download screen by passing each call straight to the remote datasource it was
 * built with. It adds no caching or transformation. Callers get it through getInstance, which
 * keeps one shared instance in a companion field.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.panda.control.model.bean.AppDownloadData
import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.bean.SendControlDataResult
import com.youdao.panda.control.model.source.AppDownloadDatasource
import com.youdao.panda.control.model.source.remote.RemoteAppDownloadDatasource
import io.reactivex.Single

/**
 * AppDownload 页面的 repository
 */
class AppDownloadRepository private constructor(private val remoteAppDownloadDatasource: RemoteAppDownloadDatasource) :
    AppDownloadDatasource {

    companion object {
        private var INSTANCE: AppDownloadRepository? = null
        /**
         * The first call creates the instance with its argument. Every later call returns that
         * same instance and ignores the datasource it passes.
         */
        fun getInstance(remoteAppDownloadDatasource: RemoteAppDownloadDatasource): AppDownloadRepository {
            if (INSTANCE == null) {
                INSTANCE = AppDownloadRepository(remoteAppDownloadDatasource)
            }
            return INSTANCE!!
        }
    }

    override fun getApplyList(hid: String): Single<AppDownloadData> {
        return remoteAppDownloadDatasource.getApplyList(hid)
    }

    override fun getAppDownloadState(hid: String, sceneId: String): Single<ControlItem> {
        return remoteAppDownloadDatasource.getAppDownloadState(hid, sceneId)
    }

    /**
     * The Single is returned untouched, so results and errors come straight from the remote
     * source.
     */
    override fun sendAppDownloadState(
        hid: String,
        sceneId: String,
        sceneData: String
    ): Single<SendControlDataResult> {
        return remoteAppDownloadDatasource.sendAppDownloadState(hid, sceneId, sceneData)
    }

}

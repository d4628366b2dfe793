/*
 * Fetches app-download data for a device identified by hid through the control API: the apply
 * list, and the state of one scene, which is read and then written back as a scene data string.
 * Each method strips the response wrapper with map and emits only its data field. One shared
 * instance is handed out by getInstance.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.AppDownloadData
import com.youdao.panda.control.model.bean.ControlItem
import com.youdao.panda.control.model.bean.SendControlDataResult
import com.youdao.panda.control.model.source.AppDownloadDatasource
import io.reactivex.Single

class RemoteAppDownloadDatasource private constructor() : AppDownloadDatasource {

    /**
     * Under RxJava 2, map may not return null, so a response whose data is null ends the Single
     * with an error instead of emitting.
     */
    override fun getApplyList(hid: String): Single<AppDownloadData> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getAppApplyList(hid)
                .map { it.data }
    }

    override fun getAppDownloadState(hid: String, sceneId: String): Single<ControlItem> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getControlInfo(hid, sceneId)
                .map { it.data }
    }

    override fun sendAppDownloadState(hid: String, sceneId: String, sceneData: String): Single<SendControlDataResult> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .updateControlInfo(hid, sceneId, sceneData)
                .map { it.data }
    }

    companion object {
        /**
         * Created by the first getInstance call and reused after that.
         */
        private var mRemoteAppDownloadDataSource: RemoteAppDownloadDatasource? = null

        fun getInstance(): RemoteAppDownloadDatasource {
            if (mRemoteAppDownloadDataSource == null) {
                mRemoteAppDownloadDataSource = RemoteAppDownloadDatasource()
            }
            return mRemoteAppDownloadDataSource as RemoteAppDownloadDatasource
        }
    }

}

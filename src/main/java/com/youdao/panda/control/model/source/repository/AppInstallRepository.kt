/*
 * Serves the app install screen by delegating the install apply list lookup and the apply status
 * submission to the remote source. It holds the source it was first created with.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.model.bean.AppInstallData
import com.youdao.panda.control.model.source.AppInstallDatasource
import com.youdao.panda.control.model.source.remote.RemoteAppInstallDataSource
import io.reactivex.Single

/**
 * AppInstall 页面的 repository
 */
class AppInstallRepository private constructor(private val remoteAppInstallDatasource: RemoteAppInstallDataSource) : AppInstallDatasource {

    companion object {
        private var INSTANCE: AppInstallRepository? = null
        /**
         * Only the first argument matters. Once INSTANCE is set, later calls return it whatever
         * datasource they pass.
         */
        fun getInstance(remoteAppInstallDatasource: RemoteAppInstallDataSource): AppInstallRepository {
            if (INSTANCE == null) {
                INSTANCE = AppInstallRepository(remoteAppInstallDatasource)
            }
            return INSTANCE!!
        }
    }

    override fun getAppInstallApplyList(hid: String): Single<AppInstallData> {
        return remoteAppInstallDatasource.getAppInstallApplyList(hid)
    }

    /**
     * Returns the raw YoudaoParams envelope, so the caller must read success from its fields.
     */
    override fun appInstallApply(userId: String, applyId: Int, status: Int): Single<YoudaoParams<String>> {
        return remoteAppInstallDatasource.appInstallApply(userId, applyId, status)
    }

}

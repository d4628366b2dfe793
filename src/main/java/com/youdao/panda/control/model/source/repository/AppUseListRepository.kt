/*
 * Fetches the list of app usage entries for a device and scene by forwarding to the remote source.
 * A single instance is kept in the companion field.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.model.source.AppUseListDataSource
import com.youdao.panda.control.model.source.remote.RemoteAppUseListDataSource
import io.reactivex.Single

class AppUseListRepository private constructor(private val remoteAppUseListDataSource: RemoteAppUseListDataSource) : AppUseListDataSource {

    companion object {
        private var INSTANCE: AppUseListRepository? = null
        /**
         * The instance is created on the first call only. Afterwards the stored instance is
         * returned and the argument is not consulted.
         */
        fun getInstance(remoteAppUseListDataSource: RemoteAppUseListDataSource): AppUseListRepository {
            if (INSTANCE == null) {
                INSTANCE = AppUseListRepository(remoteAppUseListDataSource)
            }
            return INSTANCE!!
        }
    }

    override fun getAppList(hid: String, sceneId: String): Single<List<AppUseData>> {
        return remoteAppUseListDataSource.getAppList(hid, sceneId)
    }

}

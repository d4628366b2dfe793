/*
 * Loads the apps and their usage data for one device and scene from the control API, and shares
 * one instance through a holder object.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.AppList
import com.youdao.panda.control.model.bean.AppUseData
import com.youdao.panda.control.model.source.AppUseListDataSource
import io.reactivex.Single

class RemoteAppUseListDataSource private constructor() : AppUseListDataSource {

    /**
     * The data field is cast to a nullable AppList and its appList is taken; a null at either step
     * fails the Single under RxJava 2 map rules.
     */
    override fun getAppList(hid: String, sceneId: String): Single<List<AppUseData>> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getAppControlList(hid, sceneId)
                .map { (it.data as AppList?)?.appList }
    }

    companion object {
        fun getInstance(): RemoteAppUseListDataSource {
            return RemoteAppUseListSourceHolder.instance
        }
    }

    private object RemoteAppUseListSourceHolder {
        val instance = RemoteAppUseListDataSource()
    }

}

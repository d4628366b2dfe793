/*
 * Singleton object that sends app-install requests for a user and device to the control API.
 * appInstallApply answers one request with a status and keeps the YoudaoParams wrapper, while
 * getAppInstallApplyList reduces the response to its data field.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.AppInstallData
import com.youdao.panda.control.model.source.AppInstallDatasource
import io.reactivex.Single

object RemoteAppInstallDataSource : AppInstallDatasource {

    override fun appInstallApply(userId: String, applyId: Int, status: Int): Single<YoudaoParams<String>> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .appInstallApply(userId, applyId, status)
    }

    /**
     * A null data field makes the Single fail, because RxJava 2 map rejects null.
     */
    override fun getAppInstallApplyList(hid: String): Single<AppInstallData> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getAppInstallApplyList(hid)
                .map { it.data }
    }
}

/*
 * Class form of the app-install source with the same two control API calls. One answers an apply
 * request with a status and keeps the YoudaoParams wrapper; the other returns only the data field
 * of the install apply list. Callers reach the shared instance through getInstance.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.AppInstallData
import com.youdao.panda.control.model.source.AppInstallDatasource
import io.reactivex.Single

class RemoteAppInstallDataSource1 : AppInstallDatasource {

    override fun appInstallApply(userId: String, applyId: Int, status: Int): Single<YoudaoParams<String>> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .appInstallApply(userId, applyId, status)
    }

    /**
     * The response is unwrapped with map, so null data ends the Single in an error.
     */
    override fun getAppInstallApplyList(hid: String): Single<AppInstallData> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getAppInstallApplyList(hid)
                .map { it.data }
    }

    companion object {
        private var mRemoteAppInstallDataSource1: RemoteAppInstallDataSource1? = null

        /**
         * Builds the instance on the first call and returns the stored one after that; the cast
         * only narrows the nullable field.
         */
        fun getInstance(): RemoteAppInstallDataSource1 {
            if (mRemoteAppInstallDataSource1 == null) {
                mRemoteAppInstallDataSource1 = RemoteAppInstallDataSource1()
            }
            return mRemoteAppInstallDataSource1 as RemoteAppInstallDataSource1
        }
    }
}

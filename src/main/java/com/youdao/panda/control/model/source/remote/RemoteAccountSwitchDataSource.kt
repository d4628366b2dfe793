/*
 * Forwards account-switch requests to the control API: one call answers an apply request with a
 * status, the other fetches that request's details. Both return the API's Single unchanged,
 * wrapper included, so callers unpack YoudaoParams themselves.
 */
package com.youdao.panda.control.model.source.remote

import com.youdao.luna.appbase.network.NetworkManager
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.api.PandaControlApi
import com.youdao.panda.control.model.bean.AccountSwitchResult
import com.youdao.panda.control.model.source.AccountSwitchDataSource
import io.reactivex.Single

object RemoteAccountSwitchDataSource : AccountSwitchDataSource {

    /**
     * The API object is fetched from NetworkManager on every call rather than cached here.
     */
    override fun accountSwitchApply(userId: String, applyId: Int, status: Int): Single<YoudaoParams<String>> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .accountSwitchApply(userId, applyId, status)
    }

    override fun getApplyInfo(userId: String, applyId: Int): Single<YoudaoParams<AccountSwitchResult>> {
        return NetworkManager.instance
                .getApi(PandaControlApi::class.java)
                .getAccountSwitchApplyInfo(userId, applyId)
    }

}

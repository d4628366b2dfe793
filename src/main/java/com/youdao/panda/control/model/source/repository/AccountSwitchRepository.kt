/*
 * A singleton object that forwards account switch lookups and apply submissions to the remote
 * source. It returns the full YoudaoParams response rather than unwrapping it, so callers read its
 * fields themselves.
 */
package com.youdao.panda.control.model.source.repository

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.model.bean.AccountSwitchResult
import com.youdao.panda.control.model.source.AccountSwitchDataSource
import com.youdao.panda.control.model.source.remote.RemoteAccountSwitchDataSource
import io.reactivex.Single

object AccountSwitchRepository : AccountSwitchDataSource {

    /**
     * The delegate is itself a single object. The lazy block only defers referencing it until the
     * first call.
     */
    private val remoteAccountSwitchDataSource : RemoteAccountSwitchDataSource by lazy{
        RemoteAccountSwitchDataSource
    }

    override fun getApplyInfo(userId: String, applyId: Int): Single<YoudaoParams<AccountSwitchResult>> {
        return remoteAccountSwitchDataSource.getApplyInfo(userId, applyId)
    }

    override fun accountSwitchApply(userId: String, applyId: Int, status: Int): Single<YoudaoParams<String>> {
        return  remoteAccountSwitchDataSource.accountSwitchApply(userId, applyId, status)
    }

}

/*
 * Declares the account-switch calls: reading one apply record and answering it with a status. Each
 * returns an RxJava Single wrapped in YoudaoParams.
 */
package com.youdao.panda.control.model.source

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.model.bean.AccountSwitchResult

import io.reactivex.Single

interface AccountSwitchDataSource {
    fun getApplyInfo(userId: String, applyId: Int): Single<YoudaoParams<AccountSwitchResult>>
    fun accountSwitchApply(userId: String, applyId: Int, status: Int): Single<YoudaoParams<String>>
}

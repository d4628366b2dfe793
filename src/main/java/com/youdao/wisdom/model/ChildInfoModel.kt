/*
 * Fetches the user profile from the account service, subscribing on the io scheduler and
 * delivering the result on the main thread.
 */
package com.youdao.wisdom.model

import com.youdao.baseapp.net.ProviderFactory
import com.youdao.wisdom.services.AccountService
import com.youdao.wisdom.services.bean.UserProfileInfoResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ChildInfoModel {

    fun getUserProfileInfo(): Observable<UserProfileInfoResult> {
        return ProviderFactory.getNetServiceProvider().get(AccountService::class.java).getUserProfileInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}

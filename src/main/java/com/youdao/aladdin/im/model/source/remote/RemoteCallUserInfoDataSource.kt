/*
 * Requests call-related user info and device state from ChatApi through NetworkManager and returns
 * RxJava Singles for the caller to subscribe to.
 */
package com.youdao.aladdin.im.model.source.remote

import android.content.Context
import com.youdao.aladdin.im.api.ChatApi
import com.youdao.aladdin.im.model.bean.AladdinStateBean
import com.youdao.aladdin.im.model.bean.UserInfoByAccId
import com.youdao.aladdin.im.model.source.CallUserInfoDataSource
import com.youdao.luna.appbase.network.NetworkManager
import io.reactivex.Single

class RemoteCallUserInfoDataSource : CallUserInfoDataSource {

    override fun getCallUserInfo(
        context: Context,
        fromAccId: String,
        toAccId: String,
    ): Single<UserInfoByAccId> {
        return NetworkManager.getInstance().getApi(ChatApi::class.java)
            .getCallUserInfo(fromAccId, toAccId)
            .map {
                // The response's data field is cast to UserInfoByAccId. A null or differently
                // typed value throws inside map, and RxJava delivers that as onError on the
                // returned Single.
                return@map it.data as UserInfoByAccId
            }
    }

    override fun getAladdinState(childYId: String?): Single<AladdinStateBean> {
        // Unlike getCallUserInfo, this returns the API's Single as is, with no unwrapping of a
        // data field.
        return NetworkManager.getInstance().getApi(ChatApi::class.java)
            .getAladdinState(childYId)
    }
}

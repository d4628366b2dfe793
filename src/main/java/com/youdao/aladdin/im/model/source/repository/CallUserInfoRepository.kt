/*
 * Serves call user info and device state as RxJava Singles by passing each request to the
 * RemoteCallUserInfoDataSource supplied at construction, with no caching or mapping.
 */
package com.youdao.aladdin.im.model.source.repository

import android.content.Context
import com.youdao.aladdin.im.model.bean.AladdinStateBean
import com.youdao.aladdin.im.model.bean.UserInfoByAccId
import com.youdao.aladdin.im.model.source.CallUserInfoDataSource
import com.youdao.aladdin.im.model.source.remote.RemoteCallUserInfoDataSource
import io.reactivex.Single

class CallUserInfoRepository(
    private val httpCallUserInfoDataSource: RemoteCallUserInfoDataSource
): CallUserInfoDataSource {

    override fun getCallUserInfo(
        context: Context,
        fromAccId: String,
        toAccId: String,
    ): Single<UserInfoByAccId> {
        // The remote source's own Single is returned, so its errors and subscription behaviour
        // reach the caller unchanged.
        return httpCallUserInfoDataSource.getCallUserInfo(context,fromAccId, toAccId)
    }

    override fun getAladdinState(childYId: String?): Single<AladdinStateBean> {
        return httpCallUserInfoDataSource.getAladdinState(childYId)
    }
}

/*
 * Contract whose lookups return RxJava Singles: state for a child id that may be null, and user
 * details for a from and to accid pair.
 */
package com.youdao.aladdin.im.model.source

import android.content.Context

import com.youdao.aladdin.im.model.bean.AladdinStateBean
import com.youdao.aladdin.im.model.bean.UserInfoByAccId

import io.reactivex.Single

interface CallUserInfoDataSource {

    fun getAladdinState(childYId: String?): Single<AladdinStateBean>

    fun getCallUserInfo(context: Context, fromAccId: String, toAccId: String): Single<UserInfoByAccId>
}

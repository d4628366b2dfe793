/*
 * Declares Retrofit GET endpoints for the call screen's state, the account id tied to a user id,
 * and account and profile data. Each returns an RxJava Single that emits one parsed body or an
 * error. Three of the four wrap their body in YoudaoParams, and only getAccid and getUserInfo send
 * the BASE_URL:hardware header.
 */
package com.youdao.aladdin.im.api

import com.youdao.aladdin.im.model.bean.AladdinStateBean
import com.youdao.aladdin.im.model.bean.UserBean
import com.youdao.aladdin.im.model.bean.UserInfoBean
import com.youdao.aladdin.im.model.bean.UserInfoByAccId
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ChatApi {

    //获取阿拉丁界面状态
    @GET("/app/call/alert")
    fun getAladdinState(@Query("childYid") childYid : String?) : Single<AladdinStateBean>

    //获取accid
    @Headers("BASE_URL:hardware")
    @GET("/yunxin/accid")
    fun getAccid(@Query("ydUserId") ydUserId : String, @Query("yunxinProduct") yunxinProduct : String) : Single<YoudaoParams<UserBean>>

    //获取user数据
    @Headers("BASE_URL:hardware")
    @GET("/yunxin/accInfo")
    fun getUserInfo(@Query("accid") accid : String): Single<YoudaoParams<UserInfoBean>>

    //获取用户信息
    @GET("/yunxin/profile")
    fun getCallUserInfo(@Query("fromAccid") fromAccid : String, @Query("toAccid") toAccid : String): Single<YoudaoParams<UserInfoByAccId>>

}

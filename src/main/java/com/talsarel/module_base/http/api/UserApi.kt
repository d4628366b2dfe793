/*
 * Declares Retrofit GET endpoints whose paths and query parameters are relative to the base URL of
 * the Retrofit that creates them.
 */
package com.talsarel.module_base.http.api

import com.talsarel.module_base.http.data.BaseJsonBean
import com.talsarel.module_base.http.data.UserInfoBean

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface UserApi {

    @GET("User/UserInfoById")
    fun getUserInfoById(@Query("UserID") userId: Int): Observable<BaseJsonBean<UserInfoBean>>

    /**
     * Sends the text as the query parameter q; the reply is emitted as a String rather than a
     * BaseJsonBean.
     */
    @GET("jsonapi")
    fun search(@Query("q") text: String): Observable<String>
}

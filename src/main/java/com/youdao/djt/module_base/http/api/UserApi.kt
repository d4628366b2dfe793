/*
 * Retrofit calls for fetching a user's profile by ID and for running a search query.
 */
package com.youdao.djt.module_base.http.api

import com.youdao.djt.module_base.http.data.BaseJsonBean
import com.youdao.djt.module_base.http.data.UserInfoBean

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface UserApi {
    @GET("User/UserInfoById")
    fun getUserInfoById(@Query("UserID") UserID: Int): Observable<BaseJsonBean<UserInfoBean>>

    /**
     * Typed as a plain String rather than a BaseJsonBean envelope.
     */
    @GET("jsonapi")
    fun search(@Query("q") q: String): Observable<String>
}

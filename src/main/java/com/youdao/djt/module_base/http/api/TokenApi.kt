/*
 * Retrofit call that trades a refresh token for new tokens.
 */
package com.youdao.djt.module_base.http.api

import com.youdao.djt.module_base.http.data.BaseJsonBean
import com.youdao.djt.module_base.http.data.RefreshToken
import com.youdao.djt.module_base.http.data.RefreshUserTokenParams

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {

    /**
     * Params go in the request body; the envelope's data carries the returned RefreshToken.
     */
    @POST("WordCard/RefreshUserToken")
    fun RefreshUserToken( @Body params: RefreshUserTokenParams): Observable<BaseJsonBean<RefreshToken>>


}

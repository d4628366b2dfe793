/*
 * Exposes the token refresh request as an Observable, backed by a TokenApi that is created lazily
 * from the default Retrofit on first use.
 */
package com.youdao.djt.module_base.http

import com.youdao.djt.base.utils.BaseUtils
import com.youdao.djt.module_base.http.api.TokenApi
import com.youdao.djt.module_base.http.data.BaseJsonBean
import com.youdao.djt.module_base.http.data.RefreshToken
import com.youdao.djt.module_base.http.data.RefreshUserTokenParams

import io.reactivex.rxjava3.core.Observable

object TokenRepo {
    /**
     * Built once, on first access, using BaseUtils.context and the BASE_URL current at that
     * moment.
     */
    private val TOKEN_API: TokenApi by lazy {
        HttpUtils.getRetrofit(BaseUtils.context).create(TokenApi::class.java)
    }

    fun refreshUserToken( params: RefreshUserTokenParams): Observable<BaseJsonBean<RefreshToken>> {
        return TOKEN_API.RefreshUserToken(params);
    }


}

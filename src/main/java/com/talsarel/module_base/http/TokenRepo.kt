/*
 * Exposes the refresh-token call through a TokenApi that is created lazily on the default Retrofit
 * from HttpUtils.
 */
package com.talsarel.module_base.http

import com.talsarel.base.utils.BaseUtils
import com.talsarel.module_base.http.api.TokenApi
import com.talsarel.module_base.http.data.BaseJsonBean
import com.talsarel.module_base.http.data.RefreshToken
import com.talsarel.module_base.http.data.RefreshUserTokenParams

import io.reactivex.rxjava3.core.Observable

object TokenRepo {

    /**
     * Built on first use, so BaseUtils.getContext() and BASE_URL must be ready by that point.
     */
    private val TOKEN_API: TokenApi by lazy {
        HttpUtils.getRetrofit(BaseUtils.getContext()).create(TokenApi::class.java)
    }

    fun refreshUserToken(params: RefreshUserTokenParams): Observable<BaseJsonBean<RefreshToken>> {
        return TOKEN_API.RefreshUserToken(params)
    }
}

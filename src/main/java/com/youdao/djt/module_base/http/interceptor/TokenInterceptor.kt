/*
 * OkHttp interceptor that rebuilds each outgoing request, adds a Bearer Authorization header when
 * HttpSpUtil returns a non-empty token, and always sends Connection: close before passing the
 * request on.
 */
package com.youdao.djt.module_base.http.interceptor

import android.text.TextUtils
import com.youdao.djt.module_base.http.HttpSpUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder: Request.Builder = chain.request().newBuilder()
        val token = HttpSpUtil.getToken()
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", "Bearer $token")
        }
        builder.addHeader("Connection", "close")
        return chain.proceed(builder.build())
    }
}

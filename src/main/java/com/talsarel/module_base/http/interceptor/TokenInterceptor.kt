/*
 * Adds headers to every outgoing OkHttp request: a bearer Authorization header when a stored token
 * exists, and Connection: close on each request.
 */
package com.talsarel.module_base.http.interceptor

import android.text.TextUtils
import com.youdao.basejlwapper.torvora.HttpSpUtil
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        val accessToken: String? = HttpSpUtil.token

        // A null or empty token skips the Authorization header entirely, so requests go out
        // unauthenticated.
        if (!TextUtils.isEmpty(accessToken)) {
            builder.addHeader("Authorization", "Bearer $accessToken")
        }

        builder.addHeader("Connection", "close")

        return chain.proceed(builder.build())
    }
}

/*
 * Adds the user's session and login cookies as a Cookie header to requests for service.example or
 * any of its subdomains. Requests to other hosts are sent unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.youdao.luna.businessbase.network.interceptor

import com.youdao.baseapp.AppContext
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class UserCookieInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()

        val host = request.url().host()

        // 只给本域名及其子域名附加登录 Cookie
        if (host == "service.example" || host.endsWith(".service.example")) {

            val cookie = getCookie()
            if (cookie != null) {
                request = request.newBuilder().addHeader("Cookie", cookie).build()
            }
        }

        return chain.proceed(request)
    }

    private fun getCookie(): String {

        // Both values are read from AppContext.user() on each request, so cookies from a new login
        // are used without rebuilding the client.
        return String.format("DICT_SESS=%s;DICT_LOGIN=%s", AppContext.user().sessionCookie, AppContext.user().loginCookie)
    }

}

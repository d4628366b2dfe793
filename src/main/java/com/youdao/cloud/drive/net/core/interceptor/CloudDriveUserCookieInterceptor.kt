package com.youdao.cloud.drive.net.core.interceptor

import com.youdao.baseapp.AppContext
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Attaches the login cookie to the drive's requests whose host is domain or one of its
 * subdomains; an empty domain means every request of the drive client.
 */
class CloudDriveUserCookieInterceptor(private val domain: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val host = request.url.host
        if (domain.isEmpty() || host == domain || host.endsWith(".$domain")) {
            request = request.newBuilder().addHeader("Cookie", getCookie()).build()
        }
        return chain.proceed(request)
    }

    private fun getCookie(): String {
        return String.format("DICT_SESS=%s;DICT_LOGIN=%s", AppContext.user().sessionCookie, AppContext.user().loginCookie)
    }
}

package com.youdao.wordcard.sdk.ap

import com.youdao.baseapp.net.Options

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request meant for the card's hotspot server (the base address WordCardService names) to
 * WordCardServiceManager.apBaseUrl instead, keeping its path and query. Other requests, and all
 * requests while the setting is empty, pass unchanged.
 */
class ApAddressInterceptor : Interceptor {
    private val cardUrl = WordCardService::class.java.getAnnotation(Options::class.java)!!.baseUrl.toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = WordCardServiceManager.apBaseUrl
        val url = request.url
        if (target.isEmpty() || url.host != cardUrl.host || url.port != cardUrl.port) {
            return chain.proceed(request)
        }
        val targetUrl = target.toHttpUrl()
        val newUrl = url.newBuilder().scheme(targetUrl.scheme).host(targetUrl.host).port(targetUrl.port).build()
        return chain.proceed(request.newBuilder().url(newUrl).build())
    }
}

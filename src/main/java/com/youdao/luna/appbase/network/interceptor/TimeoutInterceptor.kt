package com.youdao.luna.appbase.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Lets one request set its own timeouts, in seconds, through the headers CONNECT_TIMEOUT,
 * READ_TIMEOUT and WRITE_TIMEOUT; the headers are removed before the request is sent. Without
 * them the client's timeouts apply.
 */
class TimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newChain = chain
        request.header(CONNECT_TIMEOUT)?.toIntOrNull()?.let {
            newChain = newChain.withConnectTimeout(it, TimeUnit.SECONDS)
        }
        request.header(READ_TIMEOUT)?.toIntOrNull()?.let {
            newChain = newChain.withReadTimeout(it, TimeUnit.SECONDS)
        }
        request.header(WRITE_TIMEOUT)?.toIntOrNull()?.let {
            newChain = newChain.withWriteTimeout(it, TimeUnit.SECONDS)
        }
        val newRequest = request.newBuilder()
            .removeHeader(CONNECT_TIMEOUT)
            .removeHeader(READ_TIMEOUT)
            .removeHeader(WRITE_TIMEOUT)
            .build()
        return newChain.proceed(newRequest)
    }

    companion object {
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        const val READ_TIMEOUT = "READ_TIMEOUT"
        const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}

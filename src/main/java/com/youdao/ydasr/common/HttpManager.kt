/*
 * Sends POST requests through one shared OkHttp client with 10-second connect and read timeouts.
 */
package com.youdao.ydasr.common

import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object HttpManager {
    /**
     * Built on first use and then reused by every request.
     */
    private val mClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    fun postRequest(url: String, body: RequestBody, callback: Callback) {
        val request = Request.Builder().url(url).post(body).build()
        // enqueue returns at once and the callback runs on an OkHttp worker thread.
        mClient.newCall(request).enqueue(callback)
    }
}

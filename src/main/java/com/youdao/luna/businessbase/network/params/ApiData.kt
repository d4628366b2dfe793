/*
 * Captures one Retrofit response as plain values: the two api-monitor headers, the request URL,
 * the HTTP status and the body text. The constructor is private, so instances come only from
 * buildFrom.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.youdao.luna.businessbase.network.params

import okhttp3.ResponseBody
import retrofit2.Response

class ApiData private constructor(
    val apiStatus: String?,
    val apiMonitorData: String?,
    val requestUrl: String,
    val responseCode: Int,
    val responseString: String?
) {
    companion object {
        /**
         * string() reads the whole OkHttp body, which can then not be read again, so callers use
         * responseString. A missing header or null body gives null.
         */
        fun buildFrom(retrofitResponse: Response<ResponseBody>): ApiData {
            return ApiData(
                apiStatus = retrofitResponse.headers()["api-monitor-service-status"],
                apiMonitorData = retrofitResponse.headers()["api-monitor-data"],
                requestUrl = retrofitResponse.raw().request().url().toString(),
                responseCode = retrofitResponse.code(),
                responseString = retrofitResponse.body()?.string()
            )
        }
    }
}

/*
 * Holds a snapshot of one Retrofit response for API logging: the two monitor headers, the request
 * URL, the HTTP status code and the body text. Header values are null when the header is absent.
 */
package com.youdao.cloud.drive.net.core.params

import okhttp3.ResponseBody
import retrofit2.Response

class CloudDriveApiData(
    val apiStatus: String?,
    val apiMonitorData: String?,
    val requestUrl: String,
    val responseCode: Int,
    val responseString: String?
) {
    companion object {
        /**
         * `ResponseBody.string()` reads the whole body and closes it. After this call the body
         * cannot be read again, so later code has to use `responseString`.
         */
        fun buildFrom(retrofitResponse: Response<ResponseBody>) : CloudDriveApiData {
            return CloudDriveApiData(
                retrofitResponse.headers()["api-monitor-service-status"],
                retrofitResponse.headers()["api-monitor-data"],
                retrofitResponse.raw().request.url.toString(),
                retrofitResponse.code(),
                retrofitResponse.body()?.string()
            )
        }
    }
}

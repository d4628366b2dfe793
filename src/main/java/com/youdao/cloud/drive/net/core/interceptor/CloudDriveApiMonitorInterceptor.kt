/*
 * Notes the start time of each request whose URL CloudDriveApiPool.mapA gives a tag for, then
 * reports it through CloudDriveApiLogHelper as a failure, a success or a timeout, together with
 * the answer's two api-monitor headers and a random requestId. A code other than 200, or a monitor
 * status of Failed, counts as failure.
 */
package com.youdao.cloud.drive.net.core.interceptor

import com.youdao.cloud.drive.net.core.CloudDriveApiPool
import com.youdao.cloud.drive.statistics.CloudDriveApiLogHelper
import com.youdao.luna.businessbase.network.getStartWithValue
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Reports success, failure and timeout of the tier A drive URLs (CloudDriveApiPool.mapA). No
 * server requestId is known at this level, so a random one names the request.
 */
class CloudDriveApiMonitorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        // Without a tag the request passes on unmonitored and nothing is logged.
        val tagName = CloudDriveApiPool.mapA.getStartWithValue(url) ?: return chain.proceed(request)
        val requestId = UUID.randomUUID().toString()
        val startTime = System.currentTimeMillis()
        try {
            val response = chain.proceed(request)
            val monitorServiceStatus = response.header("api-monitor-service-status")
            val monitorData = response.header("api-monitor-data")
            if (response.code != 200 || monitorServiceStatus == "Failed") {
                // peekBody reads a copy, so the caller can still consume the body; the failure
                // reason reads code_url_body.
                val body = response.peekBody(Long.MAX_VALUE).string()
                CloudDriveApiLogHelper.doApiFailedEvent(tagName, startTime, "${response.code}_${url}_$body", monitorServiceStatus, monitorData, requestId)
            } else {
                CloudDriveApiLogHelper.doApiSuccessEvent(tagName, startTime, url, monitorServiceStatus, monitorData, requestId)
            }
            return response
        } catch (e: SocketTimeoutException) {
            // Exceptions other than socket timeouts pass through unreported; the timeout is
            // rethrown so callers still see it.
            CloudDriveApiLogHelper.doApiTimeoutEvent(tagName, startTime, url, requestId)
            throw e
        }
    }
}

/*
 * Times and reports calls to the URLs listed in ApiPool. A mapA match gets a success or failure
 * event based on the response, or a timeout event. A mapB match gets only the timeout event, and
 * any other request passes through untouched. On every path the chain is proceeded exactly once,
 * and its response is returned or its exception rethrown.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.youdao.luna.businessbase.network.interceptor

import com.youdao.luna.businessbase.network.ApiPool
import com.youdao.luna.businessbase.network.getStartWithValue
import com.youdao.luna.businessbase.statistics.LogHelper
import java.io.IOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response

class ApiMonitorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        // Despite its name, host is the full URL string with path and query, which the prefix
        // lookups and the logged details need.
        val host = request.url().toString()

        // ==================== 对 A 档接口进行监控 ==================== //
        var keyFromMapA: String?
        keyFromMapA = ApiPool.mapA.getStartWithValue(host)

        if (keyFromMapA != null) {

            var response: Response
            val startTime = System.currentTimeMillis()
            try {
                response = chain.proceed(request)

                val monitorServiceStatus = response.header("api-monitor-service-status")
                val monitorData = response.header("api-monitor-data")

                // Failure means any status other than 200, or a 200 whose
                // api-monitor-service-status header equals "Failed". For example, a 500 is logged
                // as "500_<url>_<body>".
                if (response.code() != 200 || monitorServiceStatus == "Failed") {

                    var code = response.code().toString()

                    if (response.body() == null) {
                        LogHelper.doApiFailedEvent(keyFromMapA, startTime, "${code}_$host", monitorServiceStatus, monitorData)
                    } else {
                        // peekBody reads a copy of the body without consuming it, so the caller
                        // can still read the response returned below.
                        val string = response.peekBody(Long.MAX_VALUE).string()
                        LogHelper.doApiFailedEvent(keyFromMapA, startTime, "${code}_${host}_$string", monitorServiceStatus, monitorData)
                    }

                } else {
                    LogHelper.doApiSuccessEvent(keyFromMapA, startTime, host, monitorServiceStatus, monitorData)
                }

                return response

            } catch (e: SocketTimeoutException) {
                // Only SocketTimeoutException is logged here. It is rethrown so the caller sees
                // the same failure, and other IOExceptions pass through unlogged.
                LogHelper.doApiTimeoutEvent(keyFromMapA, startTime, host)
                throw e
            }
        }

        // ==================== 对 B 档接口进行监控 ==================== //
        var keyFromMapB: String?
        keyFromMapB = ApiPool.mapB.getStartWithValue(host)

        if (keyFromMapB != null) {

            var response: Response
            val startTime = System.currentTimeMillis()
            try {
                response = chain.proceed(request)
            } catch (e: SocketTimeoutException) {
                LogHelper.doApiTimeoutEvent(keyFromMapB, startTime, host)
                throw e
            }
            return response
        }

        return chain.proceed(request)

    }
}

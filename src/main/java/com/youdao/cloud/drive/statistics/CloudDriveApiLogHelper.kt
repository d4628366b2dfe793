/*
 * Builds JSON statistics for API calls and passes them to the bridge's doApiStatistics. Each of
 * the three public entry points returns early when the bridge is not initialised, then forwards to
 * one private builder with a fixed result label. Response time runs from startTime to the moment
 * the JSON is built, not to when the call ends. Any exception thrown while building or sending is
 * only logged as a warning and never reaches the caller.
 */
package com.youdao.cloud.drive.statistics

import android.os.Build
import android.text.TextUtils

import com.youdao.cloud.drive.api.CloudDriveBridge

import org.json.JSONObject

import timber.log.Timber

object CloudDriveApiLogHelper {

    private const val API_SUCCEED = "Succeed"
    private const val API_FAILED = "Failed"
    private const val API_TIMEOUT = "Timeout"

    /**
     * Every caller in this object passes null for ip and traceExtra.
     */
    private fun doApiStatistics(
        api: String?,
        startTime: Long,
        result: String,
        traceMessage: String?,
        apiStatus: String?,
        apiMonitorData: String?,
        ip: String?,
        traceExtra: Map<String, String>?,
        requestId: String?
    ) {
        try {
            val json = JSONObject()
            json.put("api", api)
            // Example: startTime 1000 and a current time of 1350 give responseTime "350"; both
            // times are sent as strings.
            json.put("responseTime", (System.currentTimeMillis() - startTime).toString())
            json.put("startTime", startTime.toString())
            json.put("result", result)
            json.put("requestId", requestId)
            // A trace object exists only when traceMessage or apiStatus is non-empty. For example,
            // apiMonitorData given alone is dropped.
            if (!TextUtils.isEmpty(traceMessage) || !TextUtils.isEmpty(apiStatus)) {
                val trace = JSONObject()
                if (!TextUtils.isEmpty(traceMessage)) {
                    // The message key follows the result label: Succeed gives succeedMessage,
                    // Timeout gives timeoutMessage, and Failed or any other value gives
                    // failMessage.
                    if (result == API_SUCCEED) {
                        trace.put("succeedMessage", traceMessage)
                    } else if (result == API_TIMEOUT) {
                        trace.put("timeoutMessage", traceMessage)
                    } else {
                        trace.put("failMessage", traceMessage)
                    }
                }
                if (!TextUtils.isEmpty(apiStatus)) {
                    trace.put("service_status", apiStatus)
                }
                if (!TextUtils.isEmpty(apiMonitorData)) {
                    trace.put("api-monitor-data", apiMonitorData)
                }
                if (!TextUtils.isEmpty(ip)) {
                    trace.put("ip", ip)
                }
                // romVersion is added whenever a trace exists.
                trace.put("romVersion", Build.DISPLAY)
                if (traceExtra != null && !traceExtra.isEmpty()) {
                    // Extras are written last, so a key such as ip or romVersion in traceExtra
                    // overwrites the value set above.
                    for ((key, value) in traceExtra) {
                        trace.put(key, value)
                    }
                }
                json.put("trace", trace)
            }
            CloudDriveBridge.bridge().doApiStatistics(
                json
            )
        } catch (e: java.lang.Exception) {
            Timber.w(e)
        }
    }

    fun doApiTimeoutEvent(api: String?, startTime: Long, timeoutMessage: String?, requestId: String) {
        if (!CloudDriveBridge.isInit()) {
            //未初始化时跳过统计
            return
        }
        // Timeout events carry no status, monitor data, ip or extras.
        doApiStatistics(api, startTime, API_TIMEOUT, timeoutMessage, null, null, null, null, requestId)
    }

    fun doApiSuccessEvent(
        api: String?,
        startTime: Long,
        succeedMessage: String?,
        apiStatus: String?,
        apiMonitorData: String?,
        requestId: String
    ) {
        if (!CloudDriveBridge.isInit()) {
            //未初始化时跳过统计
            return
        }
        doApiStatistics(
            api,
            startTime,
            API_SUCCEED,
            succeedMessage,
            apiStatus,
            apiMonitorData,
            null,
            null,
            requestId
        )
    }

    fun doApiFailedEvent(
        api: String?,
        startTime: Long,
        failMessage: String?,
        apiStatus: String?,
        apiMonitorData: String?,
        requestId: String
    ) {
        if (!CloudDriveBridge.isInit()) {
            //未初始化时跳过统计
            return
        }
        doApiStatistics(
            api,
            startTime,
            API_FAILED,
            failMessage,
            apiStatus,
            apiMonitorData,
            null,
            null,
            requestId
        )
    }

}

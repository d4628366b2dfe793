/*
 * Reports the outcome of one call to LogHelper as a failed or successful api event, with one
 * function for each of the three paths emmitResponseData can take. Each function first looks
 * requestUrl up in ApiPool.mapB with getStartWithValue and logs nothing when that gives null, so
 * only matched URLs are reported. startTime is passed through unchanged.
 */
@file:JvmName("ApiDataKt")

package com.youdao.luna.businessbase.network.params

import com.youdao.luna.businessbase.network.getStartWithValue
import com.youdao.luna.businessbase.statistics.LogHelper

/**
 * The message is code_url, with _body added only when the body is non-empty; for example, status
 * 500 and url U with an empty body give 500_U.
 */
fun ApiData.doFailedEvent(startTime: Long) {
    com.youdao.luna.businessbase.network.ApiPool.mapB.getStartWithValue(requestUrl)?.let { url ->
        LogHelper.doApiFailedEvent(
            api = url,
            startTime = startTime,
            failMessage = "${responseCode}_${requestUrl}${if (responseString.isNullOrEmpty()) "" else "_$responseString"}",
            apiStatus = apiStatus,
            apiMonitorData = apiMonitorData
        )
    }
}

fun ApiData.doOkEvent(startTime: Long) {
    // A parsed, successful response is still logged as a failure when the
    // api-monitor-service-status header is exactly Failed. Here _body is always appended, so a
    // null body shows as the text null.
    if (apiStatus == "Failed") {
        com.youdao.luna.businessbase.network.ApiPool.mapB.getStartWithValue(requestUrl)?.let { url ->
            LogHelper.doApiFailedEvent(
                api = url,
                startTime = startTime,
                failMessage = "${responseCode}_${requestUrl}_${responseString}",
                apiStatus = apiStatus,
                apiMonitorData = apiMonitorData
            )
        }
    } else {
        com.youdao.luna.businessbase.network.ApiPool.mapB.getStartWithValue(requestUrl)?.let { url ->
            LogHelper.doApiSuccessEvent(
                api = url,
                startTime = startTime,
                succeedMessage = requestUrl,
                apiStatus = apiStatus,
                apiMonitorData = apiMonitorData
            )
        }
    }
}

/**
 * The parsers call this when the body parsed but isOk was false, so the server's body text goes
 * into the message.
 */
fun ApiData.doNotOkEvent(startTime: Long) {
    com.youdao.luna.businessbase.network.ApiPool.mapB.getStartWithValue(requestUrl)?.let { url ->
        LogHelper.doApiFailedEvent(
            api = url,
            startTime = startTime,
            failMessage = "${responseCode}_${requestUrl}_${responseString}",
            apiStatus = apiStatus,
            apiMonitorData = apiMonitorData
        )
    }
}

@file:JvmName("ApiDataKt")

package com.youdao.luna.businessbase.network.params

import com.youdao.luna.businessbase.network.getStartWithValue
import com.youdao.luna.businessbase.statistics.LogHelper

fun ApiData.doFailedEvent(startTime: Long) {
    // Logs only when getStartWithValue finds a match for requestUrl in ApiPool.mapB; otherwise
    // nothing is recorded.
    getStartWithValue(com.youdao.luna.businessbase.network.ApiPool.mapB, requestUrl)?.let { url ->
        LogHelper.doApiFailedEvent(
            hitName = url,
            requestTime = startTime,
            numFormat = "${responseCode}_${requestUrl}${if (responseString.isNullOrEmpty()) "" else "_$responseString"}",
            apiStatus = apiStatus,
            monitorData = apiMonitorData
        )
    }
}

fun ApiData.doOkEvent(startTime: Long) {
    // A 200 whose status header says "Failed" is still logged as a failure.
    if (apiStatus == "Failed") {
        getStartWithValue(com.youdao.luna.businessbase.network.ApiPool.mapB, requestUrl)?.let { url ->
            LogHelper.doApiFailedEvent(
                hitName = url,
                requestTime = startTime,
                numFormat = "${responseCode}_${requestUrl}_${responseString}",
                apiStatus = apiStatus,
                monitorData = apiMonitorData
            )
        }
    } else {
        getStartWithValue(com.youdao.luna.businessbase.network.ApiPool.mapB, requestUrl)?.let { url ->
            LogHelper.doApiSuccessEvent(
                hitName = url,
                requestTime = startTime,
                numFormat = requestUrl,
                apiStatus = apiStatus,
                monitorData = apiMonitorData
            )
        }
    }
}

/**
 * Unlike doFailedEvent, the body is always appended, so a null body yields "code_url_null".
 */
fun ApiData.doNotOkEvent(startTime: Long) {
    getStartWithValue(com.youdao.luna.businessbase.network.ApiPool.mapB, requestUrl)?.let { url ->
        LogHelper.doApiFailedEvent(
            hitName = url,
            requestTime = startTime,
            numFormat = "${responseCode}_${requestUrl}_${responseString}",
            apiStatus = apiStatus,
            monitorData = apiMonitorData
        )
    }
}

@file:JvmName("CloudDriveApiDataKt")

package com.youdao.cloud.drive.net.core.params

import com.youdao.cloud.drive.net.core.CloudDriveApiPool
import com.youdao.luna.businessbase.network.getStartWithValue
import com.youdao.cloud.drive.statistics.CloudDriveApiLogHelper

fun CloudDriveApiData.doOkEvent(startTime: Long, requestId: String) {
    // Even a response the server marked ok is reported as failed when the monitor status header is
    // exactly "Failed". A missing header (null) counts as success.
    if (apiStatus != "Failed") {
        CloudDriveApiPool.mapB.getStartWithValue(requestUrl)?.let { tagName ->
            CloudDriveApiLogHelper.doApiSuccessEvent(tagName, startTime, requestUrl, apiStatus, apiMonitorData, requestId)
        }
    } else {
        CloudDriveApiPool.mapB.getStartWithValue(requestUrl)?.let { tagName ->
            CloudDriveApiLogHelper.doApiFailedEvent(tagName, startTime, "${responseCode}_${requestUrl}_${responseString}", apiStatus, apiMonitorData, requestId)
        }
    }
}

/**
 * A null body is rendered by the string template as the text "null" in the detail.
 */
fun CloudDriveApiData.doNotOkEvent(startTime: Long, requestId: String) {
    CloudDriveApiPool.mapB.getStartWithValue(requestUrl)?.let { tagName ->
        CloudDriveApiLogHelper.doApiFailedEvent(tagName, startTime, "${responseCode}_${requestUrl}_${responseString}", apiStatus, apiMonitorData, requestId)
    }
}

fun CloudDriveApiData.doFailedEvent(startTime: Long, requestId: String) {
    CloudDriveApiPool.mapB.getStartWithValue(requestUrl)?.let { tagName ->
        CloudDriveApiLogHelper.doApiFailedEvent(tagName, startTime, "${responseCode}_${requestUrl}${if(responseString.isNullOrEmpty()) "" else "_${responseString}"}", apiStatus, apiMonitorData, requestId)
    }
}

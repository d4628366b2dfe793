/*
 * Turns a stream of raw Retrofit responses into parsed `CloudDriveBaseParams` results and logs
 * each outcome. An HTTP 200 response with a non-empty body that parses as ok is emitted. A body
 * that parses but is not ok fails with `CloudDriveServerException`. Any other response fails with
 * `HttpException`.
 */
@file:JvmName("CloudDriveBaseParamsKt")

package com.youdao.cloud.drive.net.core.params

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youdao.cloud.drive.net.core.exception.CloudDriveServerException
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import java.net.HttpURLConnection
import java.util.UUID

/**
 * The default `startTime` is evaluated when this function is called while building the chain, not
 * at subscription. The logged duration therefore counts from chain assembly.
 */
fun <T: CloudDriveBaseParams<*>> Single<Response<ResponseBody>>.emmitResponseOriginalData(typeToken: TypeToken<T>, startTime: Long = System.currentTimeMillis()) : Single<T> {
    return flatMap {
        val cloudDriveApiData = CloudDriveApiData.buildFrom(it)

        // Only status 200 is parsed; other 2xx codes, such as 204, and empty bodies go to the
        // failure branch.
        if (cloudDriveApiData.responseCode == HttpURLConnection.HTTP_OK && !cloudDriveApiData.responseString.isNullOrEmpty()) {
            // If the JSON is malformed, Gson throws here. RxJava turns that into an error from
            // `flatMap`, and no log event is recorded.
            val responseData: T = Gson().fromJson(cloudDriveApiData.responseString, typeToken.type)
            if (responseData.isOk()) {
                cloudDriveApiData.doOkEvent(startTime, responseData.requestId)
                Single.just(responseData)
            } else {
                cloudDriveApiData.doNotOkEvent(startTime, responseData.requestId)
                Single.error(CloudDriveServerException(responseData.code, responseData.msg))
            }
        } else {
            // No server `requestId` is available on this path, so a random UUID labels the log
            // event.
            cloudDriveApiData.doFailedEvent(startTime, UUID.randomUUID().toString())
            Single.error(HttpException(it))
        }
    }
}

/*
 * Turns a Single of raw Retrofit responses into a Single of the data field of a
 * YoudaoBaseParams200 envelope. The response is captured once with ApiData.buildFrom and then
 * either parsed with Gson or rejected as an HTTP error. Each branch logs one event before it
 * emits.
 */
@file:JvmName("YoudaoBaseParams200Kt")

package com.youdao.luna.businessbase.network.params

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youdao.luna.appbase.network.exception.CustomServerException
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The startTime default is taken when this function is called, not on subscription, so the
 * measured time includes any delay before subscribing.
 */
fun <T : Any> Single<Response<ResponseBody>>.emmitResponseData(
        typeToken: TypeToken<YoudaoBaseParams200<T>>,
        startTime: Long = System.currentTimeMillis()
): Single<T> {
    return this.flatMap { retrofitResponse ->
        val apiData = ApiData.buildFrom(retrofitResponse)

        // Only status 200 with a non-empty body is parsed. A 404, or a 200 with an empty body,
        // fails with an HttpException built from the original response.
        if (apiData.responseCode == 200 && !apiData.responseString.isNullOrEmpty()) {
            val baseParams: YoudaoBaseParams200<T> = Gson().fromJson<YoudaoBaseParams200<T>>(apiData.responseString, typeToken.type)
            if (baseParams.isOk()) {
                apiData.doOkEvent(startTime)
                Single.just(baseParams.data)
            } else {
                apiData.doNotOkEvent(startTime)
                Single.error(CustomServerException(baseParams.code, baseParams.msg))
            }
        } else {
            apiData.doFailedEvent(startTime)
            Single.error(HttpException(retrofitResponse))
        }
    }
}

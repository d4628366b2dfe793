/*
 * Unwraps a YoudaoParams envelope from a Single of Retrofit responses. HTTP 200 with body text is
 * parsed by Gson, and isOk then decides between emitting data and failing with
 * CustomServerException. Any other response fails with HttpException. Each branch logs one event
 * first.
 */
@file:JvmName("YoudaoParamsKt")

package com.youdao.luna.businessbase.network.params

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youdao.luna.appbase.network.exception.CustomServerException
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * This function has the same name and erased signature as the other emmitResponseData variants.
 * The separate JvmName file classes keep them apart on the JVM, and Kotlin picks this one from the
 * YoudaoParams argument of the TypeToken.
 */
fun <T : Any> Single<Response<ResponseBody>>.emmitResponseData(
        typeToken: TypeToken<YoudaoParams<T>>,
        startTime: Long = System.currentTimeMillis()
): Single<T> {
    return this.flatMap { retrofitResponse ->
        val apiData = ApiData.buildFrom(retrofitResponse)

        if (apiData.responseCode == 200 && !apiData.responseString.isNullOrEmpty()) {
            val baseParams: YoudaoParams<T> = Gson().fromJson<YoudaoParams<T>>(apiData.responseString, typeToken.type)
            if (baseParams.isOk()) {
                apiData.doOkEvent(startTime)
                // Only the data field is emitted. The code and msg of a successful envelope are
                // dropped.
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

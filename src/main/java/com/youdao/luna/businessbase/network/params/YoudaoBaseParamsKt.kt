/*
 * Has the same flow as the envelope variants but emits the whole parsed object of type T instead
 * of a data field, so T must itself be a YoudaoBaseParams that gives isOk, code and msg.
 */
@file:JvmName("YoudaoBaseParamsKt")

package com.youdao.luna.businessbase.network.params

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youdao.luna.appbase.network.exception.CustomServerException
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

fun <T : YoudaoBaseParams> Single<Response<ResponseBody>>.emmitResponseData(
        typeToken: TypeToken<T>,
        startTime: Long = System.currentTimeMillis()
): Single<T> {
    return this.flatMap { rsp ->
        val apiData = ApiData.buildFrom(rsp)
        if (apiData.responseCode == 200 && !apiData.responseString.isNullOrEmpty()) {
            // typeToken.type keeps T's generic arguments for Gson. Malformed JSON throws here,
            // flatMap turns the throw into an error of the Single, and no event is logged.
            val baseParams: T = Gson().fromJson<T>(apiData.responseString, typeToken.type)
            if (baseParams.isOk()) {
                apiData.doOkEvent(startTime)
                Single.just(baseParams)
            } else {
                apiData.doNotOkEvent(startTime)
                // The exception carries the code and msg that the server put in the parsed body.
                Single.error(CustomServerException(baseParams.code, baseParams.msg))
            }
        } else {
            apiData.doFailedEvent(startTime)
            Single.error(HttpException(rsp))
        }
    }
}

package com.youdao.cloud.drive.net.call_adapter.flow.async

import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException

/**
 * Enqueues the call when the flow is collected and emits the body; a status outside 2xx or an
 * empty body fails the flow with HttpException.
 */
class AsyncBodyFlowCallAdapter<T>(private val responseBodyType: Type) : CallAdapter<T, Flow<T>> {

    override fun responseType(): Type = responseBodyType

    override fun adapt(call: Call<T>): Flow<T> = flow {
        val response = call.clone().awaitResponse()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw HttpException(response)
        }
        emit(body)
    }
}

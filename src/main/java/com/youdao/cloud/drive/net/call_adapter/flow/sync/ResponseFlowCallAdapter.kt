package com.youdao.cloud.drive.net.call_adapter.flow.sync

import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response

/**
 * Runs the call with execute when the flow is collected and emits the whole Response, whatever
 * its status.
 */
class ResponseFlowCallAdapter<T>(private val responseBodyType: Type) : CallAdapter<T, Flow<Response<T>>> {

    override fun responseType(): Type = responseBodyType

    override fun adapt(call: Call<T>): Flow<Response<T>> = flow {
        emit(call.clone().execute())
    }
}

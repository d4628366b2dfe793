/*
 * Turns a Retrofit call into a cold flow that emits one Response each time it is collected, and
 * supplies awaitResponse, the suspending enqueue bridge that AsyncBodyFlowCallAdapter also uses.
 */
package com.youdao.cloud.drive.net.call_adapter.flow.async

import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Enqueues the call when the flow is collected and emits the whole Response; cancelling the
 * collector cancels the call.
 */
class AsyncResponseFlowCallAdapter<T>(private val responseBodyType: Type) : CallAdapter<T, Flow<Response<T>>> {

    override fun responseType(): Type = responseBodyType

    override fun adapt(call: Call<T>): Flow<Response<T>> = flow {
        // A Retrofit Call can run only once, so each collection runs a clone; collecting the flow
        // twice sends two requests.
        emit(call.clone().awaitResponse())
    }
}

/**
 * Resumes with any Response, including a non-2xx one, and resumes with the Throwable when the
 * request or its conversion fails.
 */
internal suspend fun <T> Call<T>.awaitResponse(): Response<T> = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            continuation.resume(response)
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            continuation.resumeWithException(t)
        }
    })
}

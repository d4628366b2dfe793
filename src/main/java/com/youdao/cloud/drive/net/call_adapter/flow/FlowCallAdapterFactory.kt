package com.youdao.cloud.drive.net.call_adapter.flow

import com.youdao.cloud.drive.net.call_adapter.flow.async.AsyncBodyFlowCallAdapter
import com.youdao.cloud.drive.net.call_adapter.flow.async.AsyncResponseFlowCallAdapter
import com.youdao.cloud.drive.net.call_adapter.flow.sync.BodyFlowCallAdapter
import com.youdao.cloud.drive.net.call_adapter.flow.sync.ResponseFlowCallAdapter
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Response

/**
 * async picks the Async adapter. Either way, the flow yields the whole Response, not just the
 * body.
 */
private fun createResponseFlowCallAdapter(
    async: Boolean,
    responseBodyType: Type,
): CallAdapter<Type, Flow<Response<Type>>> = if (async) {
    AsyncResponseFlowCallAdapter(responseBodyType)
} else {
    ResponseFlowCallAdapter(responseBodyType)
}

/**
 * Yields only the body. The return type is widened to out Flow<*> so that either adapter fits.
 */
private fun createBodyFlowCallAdapter(
    async: Boolean,
    responseBodyType: Type,
): CallAdapter<Type, out Flow<*>> = if (async) {
    AsyncBodyFlowCallAdapter(responseBodyType)
} else {
    BodyFlowCallAdapter(responseBodyType)
}

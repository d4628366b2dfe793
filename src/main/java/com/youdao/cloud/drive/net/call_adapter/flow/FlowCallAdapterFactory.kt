/*
 * Chooses a Retrofit call adapter for service methods declared to return Flow. get unwraps the
 * Flow type argument, and unwraps it again when it is a Response. It then hands the inner body
 * type and the async flag to one of four adapters built by the two helper functions.
 */
package com.youdao.cloud.drive.net.call_adapter.flow

import com.youdao.cloud.drive.net.call_adapter.flow.async.AsyncBodyFlowCallAdapter
import com.youdao.cloud.drive.net.call_adapter.flow.async.AsyncResponseFlowCallAdapter
import com.youdao.cloud.drive.net.call_adapter.flow.sync.BodyFlowCallAdapter
import com.youdao.cloud.drive.net.call_adapter.flow.sync.ResponseFlowCallAdapter
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

private fun createResponseFlowCallAdapter(
    async: Boolean,
    responseBodyType: Type,
): CallAdapter<Type, Flow<Response<Type>>> = if (async) {
    AsyncResponseFlowCallAdapter(responseBodyType)
} else {
    ResponseFlowCallAdapter(responseBodyType)
}

private fun createBodyFlowCallAdapter(
    async: Boolean,
    responseBodyType: Type,
): CallAdapter<Type, out Flow<*>> = if (async) {
    AsyncBodyFlowCallAdapter(responseBodyType)
} else {
    BodyFlowCallAdapter(responseBodyType)
}

/**
 * Lets a Retrofit service return Flow<Body> or Flow<Response<Body>>. The call runs when the flow
 * is collected: with async, through enqueue on OkHttp's threads, else with execute on the
 * collecting coroutine's thread.
 */
class FlowCallAdapterFactory(private val async: Boolean = false) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Null tells Retrofit this factory does not handle the type, so it tries its other
        // factories.
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }
        check(returnType is ParameterizedType) { "Flow return type must be parameterized as Flow<Foo>" }
        // The upper bound turns a wildcard such as Flow<out User> into User.
        val flowType = getParameterUpperBound(0, returnType)
        if (getRawType(flowType) != Response::class.java) {
            // For example, Flow<User> gets a body adapter for User, while Flow<Response<User>>
            // falls through and gets a response adapter for User.
            return createBodyFlowCallAdapter(async, flowType)
        }
        // A raw Response fails here with IllegalStateException, as a raw Flow does above.
        check(flowType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
        return createResponseFlowCallAdapter(async, getParameterUpperBound(0, flowType))
    }
}

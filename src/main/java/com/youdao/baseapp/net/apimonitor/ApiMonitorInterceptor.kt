/*
 * Reports the outcome of monitored HTTP calls from inside the OkHttp chain. intercept passes
 * unlisted URLs straight through. For a URL that ApiMonitor maps to a key, it tags the request,
 * proceeds, and sends one ApiMonitor event: success, failure or timeout. Failure and timeout
 * events add the resolved host address and the form fields from buildFormParams. Each response or
 * exception reaches the caller unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.youdao.baseapp.net.apimonitor

import com.google.gson.JsonObject
import com.youdao.baseapp.YDUrl
import com.youdao.baseapp.utils.Utils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.SocketTimeoutException

/**
 * 接口监测Interceptor
 */
class ApiMonitorInterceptor : Interceptor {

    companion object {

        /**
         * A body that is not a FormBody gives an empty object. Form fields whose names are keys of
         * YDUrl.getCommonInfo() are dropped, so a form with a field q plus one common-info field
         * yields only q.
         */
        fun buildFormParams(request: Request): JsonObject {
            val formParams = JsonObject()
            if (request.body() is FormBody) {
                val params = request.body() as FormBody?
                for (i in 0 until params!!.size()) {
                    val name = params.name(i)
                    val value = params.value(i)
                    if (YDUrl.getCommonInfo().containsKey(name)) {
                        continue
                    }
                    formParams.addProperty(name, value)
                }
            }
            return formParams
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oriRequest = chain.request()
        val url = oriRequest.url().toString()
        //只针对在接口监测列表中的接口进行处理
        val apiMonitorKey = ApiMonitor.getApiMonitorKey(url) ?: return chain.proceed(oriRequest)
        val reqTime = System.currentTimeMillis()

        val apiRequest = ApiRequest(oriRequest.url().toString())
        // The tag lets apiRequest be read back from the request through
        // tag(ApiRequest::class.java).
        val request = oriRequest.newBuilder().tag(ApiRequest::class.java, apiRequest).build()

        if (chain.call().isCanceled()) {
            apiRequest.isCanceled = true
            throw IOException("Canceled")
        }
        try {
            val resp = chain.proceed(request)
            val apiMethod = resp.header("api-monitor-service-status")     //后端接口用于错误的反馈字段
            val errcode = resp.header("api-monitor-data")
            // A 200 whose service status header is "Failed" takes the failure branch.
            if (resp.code() == 200 && apiMethod != "Failed") {
                // With this flag set, a 200 returns with no event, leaving success or failure to
                // the caller.
                if (apiMonitorKey.isUserHandle4Code200) {           //当Code返回200时业务层自行处理接口成功与失败
                    return resp
                }
                ApiMonitor.doApiSuccessEvent(apiMonitorKey.getApiKey(), reqTime, url, apiMethod, errcode)
            } else {
                if (resp.body() != null) {
                    // peekBody copies the body, so the response returned below stays readable; the
                    // message reads like 500_<url>_<body>.
                    ApiMonitor.doApiFailedEvent(
                        apiMonitorKey.getApiKey(),
                        reqTime,
                        resp.code().toString() + "_" + url + "_" + resp.peekBody(Long.MAX_VALUE).string(),
                        apiMethod,
                        errcode,
                        InetAddress.getByName(request.url().host()).hostAddress,
                        buildFormParams(request)
                    )
                } else {
                    ApiMonitor.doApiFailedEvent(
                        apiMonitorKey.getApiKey(),
                        reqTime,
                        resp.code().toString() + "_" + url,
                        apiMethod,
                        errcode,
                        InetAddress.getByName(request.url().host()).hostAddress,
                        buildFormParams(request)
                    )
                }
            }
            return resp
        } catch (socketTimeoutException: SocketTimeoutException) {
            // This is caught before the Throwable handler so timeouts get their own event; it is
            // rethrown after reporting.
            ApiMonitor.doApiTimeoutEvent(
                apiMonitorKey.getApiKey(),
                reqTime,
                url,
                InetAddress.getByName(request.url().host()).hostAddress,
                buildFormParams(request)
            )
            throw socketTimeoutException
        } catch (exp: Throwable) {
            // Cancelled calls are rethrown with no event, whether the flag was set before
            // proceeding or the cancellation shows only now.
            if (apiRequest.isCanceled) {
                throw exp
            }
            if (chain.call().isCanceled()) {
                apiRequest.isCanceled = true
                throw exp
            }
            // Any other error becomes a failure event with no headers but with the exception text,
            // and is then rethrown.
            ApiMonitor.doApiFailedEvent(
                apiMonitorKey.getApiKey(),
                reqTime,
                url,
                null,
                null,
                InetAddress.getByName(request.url().host()).hostAddress,
                buildFormParams(request),
                Utils.ofMap("exception:", Utils.getException(exp))
            )
            throw exp
        }
    }
}

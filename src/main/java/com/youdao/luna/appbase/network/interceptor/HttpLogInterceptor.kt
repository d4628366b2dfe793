/*
 * Logs each request before it is sent and its response body afterwards under the okhttp tag. A
 * POST is logged only when its body is a FormBody, listing encoded name = value pairs; other
 * methods log just the URL and connection.
 */
package com.youdao.luna.appbase.network.interceptor

import com.youdao.log.YdLog
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * description: 网络请求日志拦截
 */
const val TAG = "okhttp"

class HttpLogInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val originRequest = chain.request()
    val method = originRequest.method
    val body = originRequest.body
    if ("POST" == method) {
      val sb = StringBuilder()
      if (body is FormBody) {
        val formBody = body
        for (i in 0 until formBody.size) {
          sb.append(formBody.encodedName(i) + " = " + formBody.encodedValue(i) + ",")
        }
        YdLog.d(TAG, "${originRequest.url}  ${chain.connection()}  $sb")
      }
    } else {
      YdLog.d(TAG, "${originRequest.url}  ${chain.connection()} ")
    }

    val response = chain.proceed(originRequest)
    // peekBody copies at most 1 MiB without consuming the response, so the caller can still read
    // the full body.
    val responseBody = response.peekBody(1024 * 1024)
    YdLog.d(TAG, "${response.request.url}  ${responseBody.string()} ")
    return response
  }
}

/*
 * Appends the shared parameters from Env.agent() to the URL of each request whose host contains
 * "youdao", and sends every other request on unchanged.
 */
package com.youdao.luna.appbase.network.interceptor

import com.youdao.commoninfo.Env
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * description: 给请求添加通用参数
 */
class CommonParamsInterceptor  : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request: Request = chain.request()

    //只针对有道域名的请求
    if (request.url.host.contains("youdao")) {
      val originalUrl = request.url.toString()
      val proxyUrl = request.newBuilder()
      // The URL is handed over as a string and the returned string replaces the request's URL.
      val urlWithParams = Env.agent().appendParamsToUrl(originalUrl)
      proxyUrl.url(urlWithParams)
      return chain.proceed(proxyUrl.build())
    }
    return chain.proceed(request)
  }
}

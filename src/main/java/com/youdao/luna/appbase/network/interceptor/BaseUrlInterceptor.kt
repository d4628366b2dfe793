/*
 * Rewrites a request's scheme, host, port and leading path when it carries a single BASE_URL
 * header whose value NetworkManager.getDynamicBaseUrl resolves to a non-empty URL. intercept runs
 * processRequest, which strips the header and builds the new URL with replaceBaseUrl; requests
 * without the header pass through unchanged.
 */
package com.youdao.luna.appbase.network.interceptor

import android.text.TextUtils
import com.youdao.luna.appbase.network.NetworkManager
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = processRequest(chain.request())
    return chain.proceed(request!!)
  }

  private fun processRequest(request: Request?): Request? {
    if (request == null) return null
    var newRequest = request
    val builder = newRequest.newBuilder()
    val list = newRequest.headers("BASE_URL")

    // Two or more BASE_URL headers make the request fail with an IllegalArgumentException.
    if (list.isNotEmpty()) {
      if (list.size == 1) {
        val originalPreference = newRequest.header("BASE_URL")
        val newBaseUrl = NetworkManager.getDynamicBaseUrl(originalPreference!!)
        // If the lookup gives null or an empty string, the request is sent as is, still carrying
        // its BASE_URL header.
        if (!TextUtils.isEmpty(newBaseUrl)) {
          val url = if (newBaseUrl != null) newBaseUrl.toHttpUrlOrNull() else null
          builder.removeHeader("BASE_URL")
          return builder.url(replaceBaseUrl(url, newRequest.url)).build()
        }
      } else {
        throw IllegalArgumentException("Only one base url in the headers")
      }
    }

    return newRequest
  }

  private fun replaceBaseUrl(newBaseUrl: HttpUrl?, oldUrl: HttpUrl): HttpUrl {
    // A base that does not parse as an HTTP URL leaves the old URL in place.
    if (newBaseUrl == null) return oldUrl

    val builder = oldUrl.newBuilder()

    for (i in 0 until oldUrl.pathSize) {
      builder.removePathSegment(0)
    }

    val pathSegments = ArrayList<String>()
    pathSegments.addAll(newBaseUrl.encodedPathSegments)
    pathSegments.addAll(oldUrl.encodedPathSegments)
    for (path in pathSegments) {
      builder.addEncodedPathSegment(path)
    }
    // The old query and fragment are kept; only scheme, host, port and path come from the new
    // base.
    return builder.scheme(newBaseUrl.scheme).host(newBaseUrl.host).port(newBaseUrl.port).build()
  }
}

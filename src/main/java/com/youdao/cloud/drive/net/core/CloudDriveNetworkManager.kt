/*
 * Holds one OkHttp client and one Retrofit instance for the drive, built on the first
 * getInstance() from settings kept in the companion: a base URL, three interceptor lists and a
 * key-to-URL map. The base URL and interceptor lists are read only while building, so later
 * changes to them have no effect, while the URL map is read on each request by
 * DynamicBaseUrlInterceptor. getApi creates Retrofit service proxies and caches them by class
 * name.
 */
package com.youdao.cloud.drive.net.core

import android.text.TextUtils
import com.youdao.cloud.drive.net.call_adapter.flow.FlowCallAdapterFactory
import com.youdao.luna.appbase.network.ApiServiceStore
import com.youdao.luna.appbase.network.TimeoutDns
import com.youdao.luna.appbase.network.interceptor.HttpLogInterceptor
import com.youdao.luna.appbase.network.interceptor.TimeoutInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The cloud drive's own Retrofit client: its base URL, interceptors and dynamic base URLs are kept
 * apart from the app's NetworkManager. Configure it (CloudDriveApp.initNetwork) before the first
 * getInstance(), because the client is built only once.
 */
class CloudDriveNetworkManager private constructor() {

    private val okHttpClient: OkHttpClient
    private val retrofit: Retrofit
    private val apiServiceStore = ApiServiceStore()

    companion object {
        private const val CONNECT_TIME_OUT_SECONDS = 15L
        private const val READ_TIME_OUT_SECONDS = 15L
        private const val WRITE_TIME_OUT_SECONDS = 15L
        private const val DNS_TIME_OUT_SECONDS = 10L

        // Stays null until initBaseUrl; building the manager while it is null or empty throws.
        private var baseUrl: String? = null
        private val beforeInterceptors = mutableListOf<Interceptor>()
        private val middleInterceptors = mutableListOf<Interceptor>()
        private val afterInterceptors = mutableListOf<Interceptor>()
        // Read on every request, so entries may be added or changed after the client exists.
        private val baseUrls = mutableMapOf<String, String>()

        // Built once under a lock; if the constructor throws, nothing is stored and the next
        // getInstance() tries again.
        private val manager: CloudDriveNetworkManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloudDriveNetworkManager()
        }

        @JvmStatic
        fun getInstance(): CloudDriveNetworkManager = manager

        @JvmStatic
        fun initBaseUrl(url: String) {
            baseUrl = url
        }

        @JvmStatic
        fun setDynamicBaseUrl(urlKey: String, url: String) {
            baseUrls[urlKey] = url
        }

        @JvmStatic
        fun getDynamicBaseUrl(urlKey: String): String? = baseUrls[urlKey]

        fun addBeforeInterceptor(interceptor: Interceptor) {
            beforeInterceptors.add(interceptor)
        }

        fun addMiddleInterceptors(interceptor: Interceptor) {
            middleInterceptors.add(interceptor)
        }

        fun addAfterInterceptor(interceptor: Interceptor) {
            afterInterceptors.add(interceptor)
        }
    }

    init {
        val url = baseUrl
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(url)) {
            throw IllegalStateException("initBaseUrl() must be called for initialization")
        }
        okHttpClient = createOkHttpClient()
        // Call adapter factories are tried in the order added, so the flow factory is asked before
        // RxJava; likewise the scalars converter comes before Gson.
        retrofit = Retrofit.Builder()
            .baseUrl(url!!)
            .client(okHttpClient)
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Interceptors run in the order added: before, base URL, middle, timeout, after, log.
     */
    private fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(READ_TIME_OUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIME_OUT_SECONDS, TimeUnit.SECONDS)
            .dns(TimeoutDns(DNS_TIME_OUT_SECONDS))
        // Before interceptors still see the original URL and the BASE_URL header; middle, after
        // and log interceptors see the rewritten request.
        beforeInterceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(DynamicBaseUrlInterceptor())
        middleInterceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(TimeoutInterceptor())
        afterInterceptors.forEach { builder.addInterceptor(it) }
        builder.addInterceptor(HttpLogInterceptor())
        return builder.build()
    }

    /**
     * One proxy per service interface.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getApi(service: Class<T>): T {
        val name = service.name
        val cached = apiServiceStore.get(name)
        // A stored object is reused only if it is an instance of the requested class; otherwise a
        // new proxy replaces it under the same name.
        if (cached != null && service.isInstance(cached)) {
            return cached as T
        }
        val api = retrofit.create(service)
        apiServiceStore.put(name, api as Any)
        return api
    }

    fun getOkHttpClient(): OkHttpClient = okHttpClient

    /**
     * A request with a BASE_URL header goes to the base URL registered under the header's value.
     */
    private class DynamicBaseUrlInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val keys = request.headers("BASE_URL")
            if (keys.isEmpty()) {
                return chain.proceed(request)
            }
            // Two or more BASE_URL headers make require throw, which fails the request.
            require(keys.size == 1) { "Only one base url in the headers" }
            // An unregistered key or a value that doesn't parse leaves the request unchanged, with
            // its BASE_URL header still attached.
            val newBaseUrl = getDynamicBaseUrl(keys[0])?.toHttpUrlOrNull()
                ?: return chain.proceed(request)
            return chain.proceed(request.newBuilder().removeHeader("BASE_URL").url(replaceBaseUrl(newBaseUrl, request.url)).build())
        }

        /**
         * Example: base path /api/ and request path /cloud/list give /api/cloud/list, with scheme,
         * host and port from the base and the query kept from the request. The base's trailing
         * empty segment is filtered out so no double slash appears.
         */
        private fun replaceBaseUrl(newBaseUrl: HttpUrl, oldUrl: HttpUrl): HttpUrl {
            val builder = oldUrl.newBuilder()
            for (i in 0 until oldUrl.pathSize) {
                builder.removePathSegment(0)
            }
            (newBaseUrl.encodedPathSegments.filter { it.isNotEmpty() } + oldUrl.encodedPathSegments).forEach {
                builder.addEncodedPathSegment(it)
            }
            return builder.scheme(newBaseUrl.scheme).host(newBaseUrl.host).port(newBaseUrl.port).build()
        }
    }
}

/*
 * Builds one shared OkHttpClient and Retrofit pair and hands out cached Retrofit API proxies.
 * Configuration lives in the companion: the base URL and the three lists of extra interceptors
 * must be set before instance is first read, because the constructor reads them once while
 * building the client. Interceptors added after that are not used. getApi looks up a proxy by the
 * service's canonical name and creates and stores one through Retrofit on a miss.
 */
package com.youdao.luna.appbase.network

import android.text.TextUtils

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.youdao.luna.appbase.network.interceptor.BaseUrlInterceptor
import com.youdao.luna.appbase.network.interceptor.CommonParamsInterceptor
import com.youdao.luna.appbase.network.interceptor.HttpLogInterceptor
import com.youdao.luna.appbase.network.interceptor.TimeoutInterceptor

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 网络请求管理类
 *
 */
class NetworkManager private constructor() {

    private val mOkHttpClient: OkHttpClient
    private val mRetrofit: Retrofit
    private val mApiServiceStore: ApiServiceStore

    companion object {

        @get:JvmName("lazyInstance")
        val instance: NetworkManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkManager()
        }

        /** Java-style accessor; Kotlin callers use both forms. */
        @JvmStatic
        fun getInstance() = instance

        /**
         * 基础Url
         */
        private lateinit var BASE_URL: String

        const val BASE_URL_KEY = "BASE_URL"

        /**
         * 连接超时时间
         */
        private const val CONNECT_TIME_OUT_SECONDS = 15

        /**
         * 读取超时时间
         */
        private const val READ_TIME_OUT_SECONDS = 15

        /**
         * 写入超时时间
         */
        private const val WRITE_TIME_OUT_SECONDS = 15

        /**
         * DNS超时时间
         */
        private const val DNS_TIME_OUT_SECONDS = 10

        /**
         * beforeInterceptors 外部增加的拦截器
         */
        private val beforeInterceptors = mutableListOf<Interceptor>()

        private val afterInterceptors = mutableListOf<Interceptor>()
        private val middleInterceptors = mutableListOf<Interceptor>()

        private val baseUrls = mutableMapOf<String, String>()

        /**
         * 初始化默认BaseUrl
         *
         * @param url 默认BaseUrl
         */
        @JvmStatic
        fun initBaseUrl(url: String) {
            BASE_URL = url
        }

        /**
         * 设置动态的BaseUrl
         *
         * @param urlKey key
         * @param url 动态baseUrl
         */
        @JvmStatic
        fun setDynamicBaseUrl(urlKey: String, url: String) {
            // A later call with the same key replaces the earlier URL.
            baseUrls[urlKey] = url

        }

        /**
         * @return 动态Url
         */
        @JvmStatic
        fun getDynamicBaseUrl(urlKey: String): String? {
            return baseUrls[urlKey]
        }

        /**
         * 增加拦截器
         *
         * @param interceptor 拦截器
         */
        fun addAfterInterceptor(interceptor: Interceptor) {
            afterInterceptors.add(interceptor)
        }

        fun addBeforeInterceptor(interceptor: Interceptor) {
            beforeInterceptors.add(interceptor)
        }

        fun addMiddleInterceptors(interceptor: Interceptor) {
            middleInterceptors.add(interceptor)
        }


    }

    init {
        // An empty URL set through initBaseUrl fails here. If initBaseUrl was never called,
        // reading the lateinit property throws UninitializedPropertyAccessException instead.
        if (TextUtils.isEmpty(BASE_URL)) {
            throw IllegalStateException("initBaseUrl() must be called for initialization")
        }

        mOkHttpClient = createOkHttpClient()
        // Scalars is registered before Gson, so Retrofit tries it first: String and primitive
        // bodies go to scalars, and everything else falls through to Gson.
        mRetrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(mOkHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        mApiServiceStore = ApiServiceStore()
    }

    /**
     * 创建OkHttpClient
     * 拦截器执行的顺序：
     *所有的拦截器是按照插入的顺序来执行的，
     * 需要注意的是networkInterceptor可能不会被执行，如果使用了缓存响应。
     */
    private fun createOkHttpClient(): OkHttpClient {
        // Connect, read and write timeouts are each 15 seconds; DNS lookups go through TimeoutDns
        // with a 10 second limit.
        val builder = OkHttpClient.Builder()
            //连接超时
            .connectTimeout(CONNECT_TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            //读取超时
            .readTimeout(READ_TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            //写入超时
            .writeTimeout(WRITE_TIME_OUT_SECONDS.toLong(), TimeUnit.SECONDS)
            .dns(TimeoutDns(DNS_TIME_OUT_SECONDS.toLong()))

        // As a network interceptor, Stetho sees each request only after every application
        // interceptor added below has processed it.
        builder.addNetworkInterceptor(StethoInterceptor())
        //beforeInterceptors 外部增加的拦截器
        for (interceptor in beforeInterceptors) {
            // Application interceptors run in insertion order on the request and in reverse order
            // on the response. For example, a before-interceptor sees the request ahead of
            // BaseUrlInterceptor and CommonParamsInterceptor.
            builder
                .addInterceptor(interceptor)
        }

        //动态Url拦截器
        builder
            .addInterceptor(BaseUrlInterceptor())
        //公共请求参数拦截器
        builder
            .addInterceptor(CommonParamsInterceptor())
        //middleInterceptors 外部增加的拦截器
        for (interceptor in middleInterceptors) {
            // Middle interceptors run after the common-parameter step and before
            // TimeoutInterceptor.
            builder
                .addInterceptor(interceptor)
        }
        //超时拦截器
        builder
            .addInterceptor(TimeoutInterceptor())
        //afterInterceptors 外部增加的拦截器
        for (interceptor in afterInterceptors) {
            // After-interceptors run just ahead of the two logging interceptors, which close the
            // chain; the HttpLoggingInterceptor is set to Level.NONE and so logs nothing.
            builder
                .addInterceptor(interceptor)
        }
        //日志拦截器
        builder
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .addInterceptor(HttpLogInterceptor())


        return builder.build()

    }

    /**
     * 获取接口对象
     *
     * @param service Class类型
     * @param T 泛型对象
     * @return 泛型接口对象
     */
    fun <T> getApi(service: Class<T>): T {
        // The cache key is the canonical name. The !! throws for local or anonymous classes, whose
        // canonicalName is null.
        if (mApiServiceStore.contains(service.canonicalName!!)) {
            val o: Any = mApiServiceStore.get(service.canonicalName!!)!!
            // An entry under this key that is of another type is ignored and replaced by a fresh
            // proxy below.
            if (service.isInstance(o)) {
                return o as T
            }
        }
        val o: T = createApi(service)
        mApiServiceStore.put(service.canonicalName!!, o as Any)
        return o
    }

    /**
     * 创建接口对象
     */
    private fun <T> createApi(service: Class<T>): T {
        // Retrofit builds a dynamic proxy and throws IllegalArgumentException if service is not an
        // interface.
        return mRetrofit.create(service)
    }

    /**
     * This is the same client Retrofit uses, with all the interceptors and timeouts set above.
     */
    fun getOkHttpClient(): OkHttpClient {
        return mOkHttpClient
    }
}

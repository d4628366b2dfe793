/*
 * Retrofit setup that keeps the base defaults but supplies its own OkHttp timeouts, an RxJava3
 * call adapter and a client factory that adds ApAddressInterceptor. The timeout fields feed
 * simpleOkHttpClientConfigs once, while the instance is being constructed.
 * getSimpleOkHttpClientConfigs returns that same object on every call.
 */
package com.youdao.wordcard.sdk.http

import com.youdao.baseapp.net.AbsRetrofitConfigs
import com.youdao.baseapp.net.DefaultRetrofitConfig
import com.youdao.baseapp.net.IOkHttpClientFactory
import com.youdao.wordcard.sdk.ap.ApAddressInterceptor
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class CoroutineRetrofitConfig : DefaultRetrofitConfig() {

    companion object {
        private const val CONNECT_TIME_OUT = 60
        private const val READ_TIME_OUT = 60
        private const val WRITE_TIME_OUT = 60

    }


    /**
     * These start at the 60 defaults, and Kotlin initializes them before simpleOkHttpClientConfigs
     * because they are declared above it.
     */
    private var sConnectTimeOut = CONNECT_TIME_OUT
    private var sReadTimeOut = READ_TIME_OUT
    private var sWriteTimeOut = WRITE_TIME_OUT


    fun setTimeOut(connectTimeOut : Int, readTimeOut: Int, writeTimeOut: Int) {
        sConnectTimeOut = connectTimeOut
        sReadTimeOut = readTimeOut
        sWriteTimeOut = writeTimeOut
    }

    fun resetTimeOut() {
        sConnectTimeOut = CONNECT_TIME_OUT
        sReadTimeOut = READ_TIME_OUT
        sWriteTimeOut = WRITE_TIME_OUT
    }

    /**
     * The three fields are read only here, at construction, so values set later through setTimeOut
     * or resetTimeOut do not reach this object.
     */
    private val simpleOkHttpClientConfigs: AbsRetrofitConfigs.SimpleOkHttpClientConfigs =
        AbsRetrofitConfigs.SimpleOkHttpClientConfigs()
            .setConnectTimeout(sConnectTimeOut).setReadTimeout(sReadTimeOut)
            .setWriteTimeout(sWriteTimeOut)

    override fun getSimpleOkHttpClientConfigs(): AbsRetrofitConfigs.SimpleOkHttpClientConfigs {
        return simpleOkHttpClientConfigs
    }


    /**
     * Only the RxJava3 adapter is returned as a call adapter factory.
     */
    override fun getCallAdapterFactories(): Array<CallAdapter.Factory?> {
        return arrayOf(RxJava3CallAdapterFactory.create())
    }

    /**
     * The clients also carry ApAddressInterceptor, so the card's hotspot address can be pointed
     * elsewhere by its setting.
     */
    override fun getOkHttpClientFactory(): IOkHttpClientFactory {
        // Each call of the returned factory builds a new client from the base factory's client via
        // newBuilder, so that client's settings carry over with the interceptor added on top.
        val factory = super.getOkHttpClientFactory()
        return IOkHttpClientFactory {
            factory.okHttpClient.newBuilder().addInterceptor(ApAddressInterceptor()).build()
        }
    }
}

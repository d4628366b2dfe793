/*
 * Builds Retrofit instances that share one OkHttp setup: token, auth and body-level logging
 * interceptors, a disk cache in the app cache directory, 60-second timeouts and retry on
 * connection failure. The three getRetrofit overloads differ only in the base URL and in whether
 * the caller supplies the OkHttpClient.Builder. All of them use RxJava3 call adapters and Gson
 * conversion. provideClient writes into the builder it is given, so the shared settings are added
 * after anything the caller already configured. The logging interceptor is one shared object, and
 * its level is set again on each client build.
 */
package com.talsarel.module_base.http

import android.content.Context
import android.util.Log

import com.talsarel.aienglish.http.interceptor.AuthInterceptor
import com.youdao.djt.base.utils.NetworkUtil
import com.talsarel.module_base.http.interceptor.TokenInterceptor
import com.youdao.basejlwapper.WordCardBleCallBackManager

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpUtils {

    /**
     * Each log line goes to Logcat and, if a listener is registered, is also forwarded with the
     * prefix "http--".
     */
    val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
        Log.d("WordCardHttp", message)
        WordCardBleCallBackManager.logListener?.doLog("WordCard", "http--$message")
    })

    //获取到 Retrofit 对象
    fun getRetrofit(application: Context): Retrofit {
        // BASE_URL is read when this runs, so changing it later does not affect a Retrofit that is
        // already built.
        return Retrofit.Builder().apply {
            baseUrl(HttpConstants.Server.BASE_URL)
            client(provideClient(application, OkHttpClient.Builder()))
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }

    /**
     * Callers can configure the builder first; provideClient then adds the shared interceptors and
     * settings to that same builder.
     */
    fun getRetrofit(application: Context, builder: OkHttpClient.Builder): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(HttpConstants.Server.BASE_URL)
            client(provideClient(application, builder))
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }

    /**
     * Lets calls target another host, such as YOUDAO_URL; Retrofit rejects a base URL that does
     * not end in "/".
     */
    fun getRetrofit(application: Context, url: String, builder: OkHttpClient.Builder): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(url)
            client(provideClient(application, builder))
            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }

    //获取 OkHttpClient
    private fun provideClient(application: Context, builder: OkHttpClient.Builder): OkHttpClient {
        builder.apply {
            val cacheDir = application.cacheDir
            // 50L * 1024 * 1024 = 52,428,800 bytes; the L keeps the multiplication in Long.
            val cache = Cache(cacheDir, 50L * 1024 * 1024)
            // 缓存策略拦截器，未加入到 builder 中
            val interceptor = Interceptor { chain ->
                var request = chain.request()

                // When offline, the request may only be answered from cache; OkHttp returns a 504
                // if nothing is cached.
                if (!NetworkUtil.isNetworkAvailable()) {
                    request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build()
                }
                val response = chain.proceed(request)
                if (NetworkUtil.isNetworkAvailable()) {
                    //有网络时，不缓存
                    val maxAge = 0
                    response.newBuilder()
                        .header("Cache-Control", "public, max-age=$maxAge")
                        .removeHeader("Pragma")
                        .build()
                } else {
                    //无网络时，缓存4周
                    val maxTime = 4 * 7 * 24 * 60 * 60
                    response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=$maxTime")
                        .removeHeader("Pragma")
                        .build()
                }

                return@Interceptor response
            }
            // OkHttp runs application interceptors in the order they are added, so
            // TokenInterceptor runs before AuthInterceptor and logging sees the request after
            // both.
            addInterceptor(TokenInterceptor())
            addInterceptor(AuthInterceptor())
            // The level is set on the shared instance, so every client built here logs full
            // headers and bodies.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            addInterceptor(loggingInterceptor)
            cache(cache)
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
        return builder.build()
    }

}

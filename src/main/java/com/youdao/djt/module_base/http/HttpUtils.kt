/*
 * Builds Retrofit instances that use RxJava3 call adapters and Gson conversion over an OkHttp
 * client configured by provideClient. Each getRetrofit overload creates a new Retrofit and a new
 * client. The overloads differ in whether the caller supplies the OkHttpClient.Builder and the
 * base URL. provideClient adds the token, auth and logging interceptors in that order, a 50 MiB
 * disk cache in the app cache directory, 60-second timeouts and connection retry. The logging
 * interceptor is one shared object, so every client built here logs through the same instance.
 */
package com.youdao.djt.module_base.http

import android.content.Context
import android.util.Log

import com.youdao.basejlwapper.WordCardBleCallBackManager
import com.youdao.djt.aienglish.http.interceptor.AuthInterceptor
import com.youdao.djt.base.utils.NetworkUtil
import com.youdao.djt.module_base.http.interceptor.TokenInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpUtils {

    /**
     * Sends each log line to Logcat under the tag WordCardHttp and, when logListener is set, also
     * to that listener with an "http--" prefix.
     */
    val loggingInterceptor = HttpLoggingInterceptor {
        Log.d("WordCardHttp",it);
        WordCardBleCallBackManager.logListener?.doLog("WordCard","http--${it}");
    }

    fun getRetrofit(application: Context): Retrofit {
        // Uses a fresh OkHttpClient.Builder, so the client carries only the settings applied in
        // provideClient.
        val builder = Retrofit.Builder().baseUrl(HttpConstants.Server.BASE_URL)
            .client(provideClient(application,OkHttpClient.Builder()))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return builder
    }

    /**
     * provideClient adds to the caller's builder in place, so passing the same builder again
     * appends the interceptors a second time.
     */
    fun getRetrofit(application: Context, builder :
    OkHttpClient.Builder): Retrofit {
        val retro = Retrofit.Builder().baseUrl(HttpConstants.Server.BASE_URL)
            .client(provideClient(application,builder))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retro
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so url must end with one.
     */
    fun getRetrofit(application: Context,url:String, builder :
    OkHttpClient.Builder): Retrofit {
        val retro = Retrofit.Builder().baseUrl(url)
            .client(provideClient(application,builder))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retro
    }

    private fun provideClient(application: Context,builder : OkHttpClient.Builder): OkHttpClient {

        //Http缓存
        val cacheFile = application.cacheDir
        // 1024L * 1024 * 50 = 52,428,800 bytes; the Long literal keeps the product in Long
        // arithmetic.
        val cache = Cache(cacheFile, 1024L * 1024 * 50) //50Mb

        //缓存拦截器（创建后未加入客户端）
        val cacheInterceptor: Interceptor = Interceptor { chain ->
            var request = chain.request()
            if (!NetworkUtil.isNetworkAvailable()
            ) {
                request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build()
            }
            val response: Response = chain.proceed(request)
            if (NetworkUtil.isNetworkAvailable()) {
                val maxAge = 0
                // 有网络时 设置缓存超时时间0个小时
                response.newBuilder()
                    .header("Cache-Control", "public, max-age=$maxAge")
                    .removeHeader("Pragma")
                    .build()
            } else {
                // 无网络时，设置超时为4周
                val maxStale = 60 * 60 * 24 * 28
                response.newBuilder()
                    .header(
                        "Cache-Control",
                        "public, only-if-cached, max-stale=$maxStale"
                    )
                    .removeHeader("Pragma")
                    .build()
            }
            response
        }

        // Interceptors run in the order added: TokenInterceptor, then AuthInterceptor, then
        // logging, so the log shows the request after the first two have changed it.
        builder

            .addInterceptor(
                TokenInterceptor()
            )
            .addInterceptor(
                AuthInterceptor()
            )

            .addInterceptor(
                loggingInterceptor.apply {
                    // BODY logs headers and full bodies, and it is set again on the shared
                    // instance on every call.
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
            .cache(cache)
            .connectTimeout(
                60,
                TimeUnit.SECONDS
            )
            .readTimeout(
                60,
                TimeUnit.SECONDS
            )
            .writeTimeout(
                60,
                TimeUnit.SECONDS
            )
            .retryOnConnectionFailure(true)
        return builder.build()
    }
}

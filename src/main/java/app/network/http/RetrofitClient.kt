/*
 * Builds one shared Retrofit setup over OkHttp and hands out cached service proxies created from
 * it. Callers set baseUrl and add to interceptors in the companion first. The first read of
 * instance runs the constructor, which checks baseUrl, builds the OkHttp client from the
 * interceptor list, then Retrofit, then an empty ServiceCache. getService returns the cached proxy
 * for an interface, or creates and stores one.
 */
package app.network.http

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

 class RetrofitClient private constructor() {

    private val okHttpClient: OkHttpClient

    private val retrofit: Retrofit

    private val serviceCache: ServiceCache

    companion object {
        /**
         * Created once, on first access and under a lock, so later changes to baseUrl or
         * interceptors do not affect it.
         */
        val instance: RetrofitClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RetrofitClient()
        }
        lateinit var baseUrl:String
        val interceptors = mutableListOf<Interceptor>()
        }

    init {
        if (TextUtils.isEmpty(baseUrl)) {
            throw IllegalStateException("initBaseUrl() must be called for initialization")
        }
        okHttpClient = createOkHttpClient()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            //回调
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        serviceCache = ServiceCache()
    }

    fun createOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            // connect timeout
            .connectTimeout(15, TimeUnit.SECONDS)
            // read timeout
            .readTimeout(15, TimeUnit.SECONDS)
            // write timeout
            .writeTimeout(15, TimeUnit.SECONDS)
            .dns(TimeoutDns(10))
        // Logging at BASIC is added before the caller's interceptors, so it sees each request
        // first.
        builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        //interceptors
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        return builder.build()
    }

    fun <T : Any?> getService(service: Class<T>): T {
        val key = service.canonicalName!!
        // Keyed by canonical name. A stored object that is not an instance of service is replaced
        // by a fresh proxy.
        if (serviceCache.entries.containsKey(key)) {
            val o = serviceCache.entries[key] as Any
            if (service.isInstance(o)) {
                return o as T
            }
        }
        val o = retrofit.create(service)
        serviceCache.entries[key] = o as Any
        return o

    }

}

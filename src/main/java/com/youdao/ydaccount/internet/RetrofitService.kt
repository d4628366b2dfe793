/*
 * Keeps one process-wide RetrofitService whose init builds a login interface from a Retrofit
 * instance; the get and post methods then forward each request to that interface and return an
 * Observable of the raw response. init must run first: until then the interface is null and every
 * request method returns null instead of an Observable. The context and OkHttpClient live in the
 * companion object, so they are shared by the whole process. Request methods reach the interface
 * through getInstance(), and since the constructor is private that is always the same singleton.
 */
package com.youdao.ydaccount.internet

import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class RetrofitService private constructor() {
    val co: CompositeDisposable = CompositeDisposable()
    private var mLoginRetrofit: LoginInterface? = null

    fun init(context: Context) {
        init(context, null)
    }

    fun init(context: Context, okHttpClient: OkHttpClient?) {
        // Keeps the application context rather than the caller's, so the shared companion field
        // does not hold on to a short-lived Activity.
        mContext = context.applicationContext
        mOkHttpClient = okHttpClient
        // With no client given, a default OkHttpClient is built; calling init again replaces both
        // the stored client and the login interface.
        if (okHttpClient == null) {
            mOkHttpClient = OkHttpClient().newBuilder().build()
        }
        mLoginRetrofit = buildRetrofit(mOkHttpClient!!).create(LoginInterface::class.java)
    }

    //暂时没有处理co，使用的时候记得处理一下
    operator fun get(url: String, headers: Map<String, String>): Observable<Response<ResponseBody>>? {
        return if (getInstance()?.mLoginRetrofit != null) {
            getInstance()?.mLoginRetrofit?.getResponse(url, headers)
        } else {
            null
        }
    }

    /**
     * Being an operator, this can be written as service[url], like the headers variant above.
     */
    operator fun get(url: String): Observable<Response<ResponseBody>>? {
        return if (getInstance()?.mLoginRetrofit != null) {
            getInstance()?.mLoginRetrofit?.getResponse(url)
        } else {
            null
        }
    }

    fun post(url: String, param: Map<String, String>): Observable<Response<ResponseBody>>? {
        return if (getInstance()?.mLoginRetrofit != null) {
            getInstance()?.mLoginRetrofit?.post(url, param)
        } else {
            null
        }
    }

    fun post(
        url: String,
        headers: Map<String, String>,
        param: Map<String, String>
    ): Observable<Response<ResponseBody>>? {
        return if (getInstance()?.mLoginRetrofit != null) {
            getInstance()?.mLoginRetrofit?.post(url, headers, param)
        } else {
            null
        }
    }

    companion object {
        private const val BASE_URL = "https://www.wordservice.example/"
        private var service: RetrofitService? = null
        private var mContext: Context? = null
        private var mOkHttpClient: OkHttpClient? = null
        /**
         * Double-checked creation: the outer null check skips the lock once the instance exists,
         * and the inner one stops two threads that both passed it from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): RetrofitService? {
                if (service == null) {
                    synchronized(RetrofitService::class.java) {
                        if (service == null) {
                            service =
                                RetrofitService()
                        }
                    }
                }
                return service
            }

        /**
         * Converters are tried in the order added, after Retrofit's built-in ones, so Gson is
         * consulted before scalars for each body type.
         */
        private fun buildRetrofit(okHttpClient: OkHttpClient): Retrofit {
            return Retrofit.Builder()
                .baseUrl(BASE_URL) //设置网络请求Url地址
                .addCallAdapterFactory(
                    RxJava2CallAdapterFactory.create()
                ) //设置RxJava2的适配器
                // 设置数据解析器
                .addConverterFactory(
                    GsonConverterFactory.create()
                ) // gson数据解析
                .addConverterFactory(
                    ScalarsConverterFactory.create()
                ) // 原始数据解析
                .client(okHttpClient)
                .build()
        }

        /**
         * True once any init call has stored a context; it does not check that the login interface
         * was built.
         */
        val isInit: Boolean
            get() = mContext != null
    }
}

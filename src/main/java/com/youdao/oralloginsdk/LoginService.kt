/*
 * Declares the Retrofit call that refreshes the persistent login cookie, and registers that
 * endpoint with ApiMonitor from the companion object. When a Kotlin caller omits the header
 * argument, its default reads User's persistCookie at that call.
 */
package com.youdao.oralloginsdk

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.apimonitor.ApiMonitor
import com.youdao.oralloginsdk.entity.User
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

@Options(baseTestUrl = "https://dict.vendor.example/logintest/acc/", baseUrl = "https://dict.vendor.example/login/acc/")
interface LoginService {

    /**
     * 刷新持久cookie
     * @param product 产品线，字典为 DICT
     * @param cf 应用标识,字典为 3
     */
    @GET("co/cq?app=mobile&newjson=true&version=2.0")
    fun refreshCookies(
        @Query("product") product: String? = "DICT",
        @Query("cf") cf: String? = "3",
        @Header("DICT-PC") persistCookie: String? = User.getInstance().persistCookie
    ): Observable<Response<String>>

    companion object {
        // Uses the same test and production bases as @Options plus the co/cq path, and picks one
        // by AppContext's test flag when the companion loads.
        val REFRESH_COOKIES_URL = if (AppContext.agent().isTest()) "https://dict.vendor.example/logintest/acc/co/cq" else "https://dict.vendor.example/login/acc/co/cq"

        val REFRESH_COOKIES_API = ApiMonitor("", REFRESH_COOKIES_URL)
        init {
            // Companion initializers run in source order, so both vals above are set before
            // registration, and this runs once per companion load.
            ApiMonitor.register(REFRESH_COOKIES_API)
        }
    }
}

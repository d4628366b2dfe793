package com.youdao.scan.service

import com.youdao.baseapp.net.Options
import com.youdao.scan.service.bean.AppInfoResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The account server's QR authorization calls: a scanned code asks to log another app or device
 * in with this account. Answers other than getAppInfoByToken are read as raw JSON text.
 */
@Options(
    baseTestUrl = "http://api-g.example/logintest/acc/",
    baseUrl = "https://api-g.example/login/acc/"
)
interface AuthorService {

    /** The name ("appName") and logo ("appLogo") of the app that asks, under "data". */
    @GET("qrlogin/appinfo")
    fun getAppInfo(@Query("appId") appId: String): Observable<String>

    /** Allows (or refuses) the login that the code uuid stands for. */
    @GET("qrlogin/author")
    fun authorLogin(@Query("uuid") uuid: String, @Query("allow") allow: Boolean): Observable<String>

    /** Reports what happened to a scanned code: "1" scanned, "2" cancelled. */
    @GET("qrlogin/record")
    fun sendAuthorRecord(@Query("uuid") uuid: String, @Query("status") status: String): Observable<String>

    /** The app that a share-login token belongs to. */
    @GET("ssologin/appinfo")
    fun getAppInfoByToken(@Query("token") token: String?): Observable<AppInfoResult>

    /** Logs the token's app or device in with this account. */
    @GET("ssologin/author?show=1&newjson=1")
    fun sendSsoLogin(
        @Query("token") token: String?,
        @Query("allow") allow: String,
        @Query("share") share: String,
        @Query("type") type: String
    ): Observable<String>
}

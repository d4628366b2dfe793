/*
 * Reports a scan status for a login token and looks up the current yid bound to a device serial,
 * both returning RxJava Observables.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.services.bean.ScanReportResult
import com.youdao.wisdom.services.bean.Yid4SnResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Options(
    baseTestUrl = "https://api-g.example/logintest/acc/",
    baseUrl = "https://api-g.example/login/acc/"
)
interface ScanReportService {

    /**
     * A POST whose token and status travel in the query string, so the request carries no form
     * body.
     */
    @POST("loginreport")
    fun scanReport(@Query("token") token: String, @Query("status") status: Int): Observable<ScanReportResult>

    /**
     * hardware has a default for Kotlin callers that omit it, and any other value can still be
     * passed.
     */
    @GET("hardware/query/yid")
    fun getCurrYid4Sn(@Query("sn") sn: String, @Query("hardware") hardware: String = "dictpen"): Observable<Yid4SnResult>

}

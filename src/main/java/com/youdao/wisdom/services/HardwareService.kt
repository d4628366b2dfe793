/*
 * Two GET lookups for hardware: one checks a device named by serial and product, and the other
 * fetches a list of supported serials.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.services.bean.HardwareSNResult
import com.youdao.wisdom.services.bean.SupportTouristResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

@Options(
    baseTestUrl = "http://stage-c.example",
    baseUrl = "https://api-c.example"
)
interface HardwareService {

    /**
     * deviceSn and deviceProduct are both required query parameters, and the single result arrives
     * through the Observable.
     */
    @GET("/app/center/check")
    fun checkIsSupportTourist(
        @Query("deviceSn") deviceSn: String,
        @Query("deviceProduct") deviceProduct: String,
    ): Observable<SupportTouristResult>

    /**
     * 获取支持上课的 设备sn list
     */
    @GET("/hardware/config/HWAladdin")
    fun getSupportImSNList(): Observable<HardwareSNResult>
}

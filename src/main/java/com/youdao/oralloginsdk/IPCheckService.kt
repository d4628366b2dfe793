/*
 * Retrofit declaration of the IP lookup, which emits an IPCheckResult; when ip is null, Retrofit
 * leaves the query parameter out of the request.
 */
package com.youdao.oralloginsdk

import com.youdao.baseapp.net.Options
import com.youdao.oralloginsdk.bean.IPCheckResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

@Options(baseTestUrl = "https://foundation-test.vendor.example", baseUrl = "https://foundation.vendor.example")
interface IPCheckService {

    /**
     * 查询用户IP是否为境内
     */
    @GET("/ip/isforeign")
    fun checkUserIP(@Query("ip") ip: String? = null) : Observable<IPCheckResult>
}

/*
 * Verifies an activation code for a device by GET, sending the code with uuid, mac, product and
 * firmware as query parameters, and returns the verdict as an RxJava Observable.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.sign.SignKey
import com.youdao.wisdom.services.bean.ActiveVerifyResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both base URLs end in a path with a trailing slash, and the endpoint path has no leading slash.
 * The endpoint therefore resolves under that path rather than at the host root.
 */
@Options(
    baseTestUrl = "https://stage-d.example/service/",
    baseUrl = "https://api-d.example/service/"
)
@SignKey(keyName = "HARDWARE_APP_KEYID", factoryClazz = WisdomSignKey.Factory::class)
interface HardWareActiveService {

    @GET("activation/app/verify")
    fun activeVerify2(
        @Query("code") activeCode: String,
        @Query("uuid") uuid: String,
        @Query("mac") mac: String,
        @Query("hardwareProduct") hardwareProduct: String,
        @Query("firmware") firmware: String,
    ): Observable<ActiveVerifyResult>

}

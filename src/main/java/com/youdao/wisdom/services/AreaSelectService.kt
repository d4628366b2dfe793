/*
 * Fetches the area records under a code as a list of CityData inside the shared params wrapper,
 * delivered as an RxJava Single.
 */
package com.youdao.wisdom.services

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.widget.cityselect.bean.CityData

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface AreaSelectService {
    /**
     * Adds a static header BASE_URL with the value hardware. A null code drops the code query
     * parameter from the request.
     */
    @Headers("BASE_URL:hardware")
    @GET("app/common/area")
    fun getAreaInfo(@Query("code") code: String?): Single<YoudaoParams<List<CityData>>>


}

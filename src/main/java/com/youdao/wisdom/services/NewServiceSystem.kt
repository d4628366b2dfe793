/*
 * Reads customer-service data: a navigation tree, offline stores filtered by area codes, and
 * online channels with their stores. Each call is a GET that carries the header BASE_URL:hardware
 * and returns an RxJava Single.
 */
package com.youdao.wisdom.services

import com.youdao.baseapp.net.Options
import com.youdao.wisdom.bean.ClientServiceResult
import com.youdao.wisdom.bean.OfflineChannelStoreResult
import com.youdao.wisdom.bean.OnLineChannelResult
import com.youdao.wisdom.bean.OnlineChannelStoreResult

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

@Options(
    baseTestUrl = "https://stage-c.example/",
    baseUrl = "https://api-c.example/"
)
interface NewServiceSystem {

    /**
     * dataCode has a default, so Kotlin callers that pass nothing still send dataCode with that
     * value, while Java callers must pass it explicitly.
     */
    @GET("app/customer/dataTree")
    @Headers("BASE_URL:hardware")
    fun getServiceNavigation(@Query("dataCode") dataCode: String = "customer_data_navigations_os"): Single<ClientServiceResult>

    /**
     * All three codes go under the same name, code, in declared order. A null code is
     * skipped, e.g. code=P&code=C.
     */
    @GET("app/customer/offlineStore/storeList")
    @Headers("BASE_URL:hardware")
    fun getOfflineStoreList(
        @Query("code") provinceCode: String?,
        @Query("code") cityCode: String?,
        @Query("code") districtCode: String?
    ): Single<OfflineChannelStoreResult>

    @GET("app/customer/onlineStore/channelList")
    @Headers("BASE_URL:hardware")
    fun getOnlineChannelList(): Single<OnLineChannelResult>

    /**
     * The channel argument goes out as code, the same query name that the offline store list uses
     * for area codes; null omits it.
     */
    @GET("app/customer/onlineStore/storeList")
    @Headers("BASE_URL:hardware")
    fun getOnLineStoreList(@Query("code") channel: String?): Single<OnlineChannelStoreResult>

}

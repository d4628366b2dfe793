/*
 * Covers a points system and its mall: account lists, points history, orders, and avatar frames
 * that can be listed, set, cancelled and read singly or in batch. Most calls return an RxJava
 * Single, while getBorder and batchGetBorderFlow return a Kotlin Flow. Paged calls take a
 * timestamp and a page size, and each is left out of the request when null.
 */
package com.youdao.wisdom.services

import com.google.gson.JsonObject
import com.youdao.baseapp.net.Options
import com.youdao.baseapp.net.sign.SignKey
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.services.bean.ExchangeBorderResult
import com.youdao.wisdom.services.bean.IntegralDetailResult
import com.youdao.wisdom.services.bean.IntegralSystemAccountListResult
import com.youdao.wisdom.services.bean.OrderInfoResult
import com.youdao.wisdom.services.bean.OrderListResult

import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Options(
    baseTestUrl = "https://stage-e.example/",
    baseUrl = "https://api-e.example/"
)
@SignKey(keyName = "APP_KEYID", factoryClazz = WisdomSignKey.Factory::class)
interface IntegralSystemService {

    @GET("app/integrals/yidList")
    fun getAccountList(
        @Query("yid") ydUid: String
    ): Single<IntegralSystemAccountListResult>

    /**
     * type is required, while channel, timestamp and pageSize are nullable. Retrofit omits a null
     * field from the form body, so a call may send only yid and type.
     */
    @FormUrlEncoded
    @POST("app/integrals/integralDetails")
    fun getIntegralDetail(
        @Field("yid") ydUid: String,
        @Field("type") type: String,
        @Field("channel") channel: String?,
        @Field("timestamp") timestamp: Long?,
        @Field("pageSize") pageSize: Int?
    ): Single<IntegralDetailResult>

    /**
     * Uses the same paging pair as getIntegralDetail, but sends it as query parameters; a null
     * value drops its parameter.
     */
    @GET("app/mall/order/list")
    fun getOrderList(
        @Query("yid") ydUid: String,
        @Query("timestamp") timestamp: Long?,
        @Query("pageSize") pageSize: Int?
    ): Single<OrderListResult>

    /**
     * The argument is named uuid but is sent as orderNumber, and a null value leaves the parameter
     * out.
     */
    @GET("app/mall/order/detail")
    fun getOrderDetail(
        @Query("orderNumber") uuid: String?
    ): Single<OrderInfoResult>

    @GET("app/headFrame/list")
    fun getBorderList(@Query("yid") ydUid: String): Single<ExchangeBorderResult>

    /**
     * Cancelling uses a form POST that carries only yid, whereas setBorder uses a GET with query
     * parameters.
     */
    @FormUrlEncoded
    @POST("app/headFrame/cancel")
    fun cancelBorder(@Field("yid") ydUid: String): Single<YoudaoParams<String>>

    @GET("app/headFrame/set")
    fun setBorder(@Query("headFrameCode") headFrameCode: String, @Query("yid") ydUid: String): Single<YoudaoParams<String>>

    /**
     * Shares its endpoint with getBorder, and a null headFrameCode is omitted from the query.
     */
    @GET("app/headFrame/get")
    fun getBorderSingle(@Query("headFrameCode") headFrameCode: String?, @Query("yid") ydUid: String): Single<YoudaoParams<String>>

    /**
     * Sends the same request as getBorderSingle but is declared as a suspend function returning a
     * Flow, and ydUid may also be null here.
     */
    @GET("app/headFrame/get")
    suspend fun getBorder(@Query("headFrameCode") headFrameCode: String?, @Query("yid") ydUid: String?): Flow<YoudaoParams<String>>

    /**
     * Posts to the same batch endpoint as batchGetBorder, with the whole request in one form field
     * named json; this variant yields the reply as a String in a Flow.
     */
    @FormUrlEncoded
    @POST("app/headFrame/batchGet")
    fun batchGetBorderFlow(@Field("json") json: String): Flow<String>

    /**
     * Returns the batch reply as a Gson JsonObject inside the wrapper, so the caller reads its
     * keys directly.
     */
    @FormUrlEncoded
    @POST("app/headFrame/batchGet")
    fun batchGetBorder(@Field("json") json: String): Single<YoudaoParams<JsonObject>>


}

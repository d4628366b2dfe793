/*
 * Declares the data operations for points details, exchange accounts, avatar borders and orders.
 * Most return RxJava Singles, and the rest return coroutine Flows.
 */
package com.youdao.wisdom.model

import com.google.gson.JsonObject
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.services.bean.ExchangeBorderResult
import com.youdao.wisdom.services.bean.IntegralDetailResult
import com.youdao.wisdom.services.bean.IntegralSystemAccountListResult
import com.youdao.wisdom.services.bean.OrderInfoResult
import com.youdao.wisdom.services.bean.OrderListResult
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface IntegralSystemDataResource {

    /**
     * 获取积分详情
     */
    fun getIntegralDetail(yid: String, type: String, channel: String?, timestamp: Long?, pageSize: Int?): Single<IntegralDetailResult>

    /**
     * 获取借迹兑换己图账号列表
     */
    fun getAccountList(yid: String): Single<IntegralSystemAccountListResult>

    /**
     * 获取边框列表
     */
    fun getBorderList(yid: String): Single<ExchangeBorderResult>

    /**
     * 获取订单详情
     */
    fun getOrderDetail(orderNumber: String): Single<OrderInfoResult>

    /**
     * 获取订单列表
     */
    fun getOrderList(yid: String, timestamp: Long?, pageSize: Int?): Single<OrderListResult>

    /**
     * A suspend function that returns a Flow; unlike getBorderSingle, it also accepts a null yid.
     */
    suspend fun getBorder(headFrameCode: String?, yid: String?): Flow<YoudaoParams<String>>

    fun getBorderSingle(headFrameCode: String?, yid: String): Single<YoudaoParams<String>>

    /**
     * Needs a non-null border code, while cancelBorder needs only the yid.
     */
    fun setBorder(headFrameCode: String, yid: String): Single<YoudaoParams<String>>

    fun cancelBorder(yid: String): Single<YoudaoParams<String>>

    /**
     * Takes the yid list as one String rather than a collection, and returns the raw JsonObject
     * payload.
     */
    fun batchGetBorder(yidList: String): Single<YoudaoParams<JsonObject>>

    /**
     * Also takes the yid list as one String, but returns a Flow of strings instead of a Single.
     */
    fun batchGetAvatarFlow(yidList: String): Flow<String>
}

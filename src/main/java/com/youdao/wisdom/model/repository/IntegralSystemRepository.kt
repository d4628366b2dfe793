/*
 * Repository for the integral system that callers use in place of the remote source. Every method
 * forwards its arguments unchanged to RemoteIntegralSystemDataSource and returns that Single or
 * Flow as is. There is no cache, merging or local fallback. Because both types share
 * IntegralSystemDataResource, the remote source can be swapped by changing remoteDataSource alone.
 */
package com.youdao.wisdom.model.repository

import com.google.gson.JsonObject
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.model.IntegralSystemDataResource
import com.youdao.wisdom.model.remote.RemoteIntegralSystemDataSource
import com.youdao.wisdom.services.bean.ExchangeBorderResult
import com.youdao.wisdom.services.bean.IntegralDetailResult
import com.youdao.wisdom.services.bean.IntegralSystemAccountListResult
import com.youdao.wisdom.services.bean.OrderInfoResult
import com.youdao.wisdom.services.bean.OrderListResult
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

object IntegralSystemRepository : IntegralSystemDataResource {
    /**
     * Points at the singleton remote object; it is the only data source the methods below reach.
     */
    private val remoteDataSource = RemoteIntegralSystemDataSource
    /**
     * 积分明细
     */
    override fun getIntegralDetail(
            yid:String,
            type:String,
            channel:String?,
            timestamp:Long?,
            pageSize:Int?
    ): Single<IntegralDetailResult> {
        return remoteDataSource.getIntegralDetail(yid, type, channel, timestamp, pageSize)
    }

    /**
     * 获取状态
     */
    override suspend fun getBorder(headFrameCode:String?,yid:String?): Flow<YoudaoParams<String>> {
        // Must be called from a coroutine because of suspend, though it only hands back the remote
        // Flow.
        return remoteDataSource.getBorder(headFrameCode,yid)
    }

    /**
     * Accepts a null headFrameCode but requires yid, unlike getBorder where both may be null.
     */
    override fun getBorderSingle(headFrameCode: String?, yid: String): Single<YoudaoParams<String>> {
        return remoteDataSource.getBorderSingle(headFrameCode, yid)
    }

    /**
     * 设置边框
     */
    override fun setBorder(headFrameCode:String,yid:String): Single<YoudaoParams<String>> {
        return remoteDataSource.setBorder(headFrameCode, yid)
    }

    override fun getBorderList(yid:String): Single<ExchangeBorderResult> {
        return remoteDataSource.getBorderList(yid)
    }

    override fun getOrderDetail(orderNumber: String): Single<OrderInfoResult> {
        return remoteDataSource.getOrderDetail(orderNumber)
    }

    override fun getOrderList(yid: String,timestamp: Long?,pageSize:Int?): Single<OrderListResult> {
        return remoteDataSource.getOrderList(yid, timestamp, pageSize)
    }

    override fun getAccountList(yid: String): Single<IntegralSystemAccountListResult> {
        return remoteDataSource.getAccountList(yid)
    }

    override fun cancelBorder(yid: String): Single<YoudaoParams<String>> {
        return remoteDataSource.cancelBorder(yid)
    }

    override fun batchGetBorder(yidList: String): Single<YoudaoParams<JsonObject>> {
        return remoteDataSource.batchGetBorder(yidList)
    }

    /**
     * Returns the Flow<String> straight from the remote batchGetAvatarFlow; nothing is collected
     * here.
     */
    override fun batchGetAvatarFlow(yidList: String): Flow<String> {
        return remoteDataSource.batchGetAvatarFlow(yidList)
    }
}

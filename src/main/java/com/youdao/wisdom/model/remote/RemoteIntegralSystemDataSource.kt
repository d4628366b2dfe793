/*
 * Sends every integral-system request (integral details, borders, orders, accounts) to
 * IntegralSystemService, which it gets from ProviderFactory's net service provider. Each method
 * fetches the service from the provider again and returns its Single or Flow untouched. Errors,
 * threading and retries are therefore left to the caller or the service. Being an object, it holds
 * no state of its own, and IntegralSystemRepository reads it as its only data source.
 */
package com.youdao.wisdom.model.remote

import com.google.gson.JsonObject
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.model.IntegralSystemDataResource
import com.youdao.wisdom.services.IntegralSystemService
import com.youdao.wisdom.services.bean.ExchangeBorderResult
import com.youdao.wisdom.services.bean.IntegralDetailResult
import com.youdao.wisdom.services.bean.IntegralSystemAccountListResult
import com.youdao.wisdom.services.bean.OrderInfoResult
import com.youdao.wisdom.services.bean.OrderListResult
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

/**
 * 积分系统数据源
 */
object RemoteIntegralSystemDataSource : IntegralSystemDataResource {
    /**
     * 获取积分详情
     */
    override fun getIntegralDetail(
            yid:String,
            type:String,
            channel:String?,
            timestamp:Long?,
            pageSize:Int?
    ): Single<IntegralDetailResult> {
        // Nullable channel, timestamp and pageSize go through as given; no default is substituted
        // here.
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
                .getIntegralDetail(
                        yid,
                        type,
                        channel,
                        timestamp,
                        pageSize
                )
    }

    /**
     * 获取状态
     */
    override suspend fun getBorder(headFrameCode: String?,yid: String?): Flow<YoudaoParams<String>> {
        // Only the returned Flow is produced here. The suspend modifier comes from the interface,
        // so callers still need a coroutine even though nothing is awaited.
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
            .getBorder(headFrameCode,yid)
    }

    /**
     * Same border query as getBorder but as a Single for RxJava callers; here yid must be
     * non-null.
     */
    override fun getBorderSingle(headFrameCode: String?, yid: String): Single<YoudaoParams<String>> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
                .getBorderSingle(headFrameCode,yid)
    }

    /**
     * 设置边框
     */
    override fun setBorder(headFrameCode: String,yid:String): Single<YoudaoParams<String>> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
                .setBorder(headFrameCode, yid)
    }

    override fun getBorderList(yid: String): Single<ExchangeBorderResult> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
                .getBorderList(yid)
    }

    override fun getOrderDetail(orderNumber: String): Single<OrderInfoResult> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
                .getOrderDetail(orderNumber)
    }

    override fun getOrderList( yid: String, timestamp: Long?, pageSize: Int?): Single<OrderListResult> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
                .getOrderList(yid,timestamp,pageSize)
    }

    override fun getAccountList(yid: String): Single<IntegralSystemAccountListResult> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
                .getAccountList(yid)
    }

    override fun cancelBorder(yid: String): Single<YoudaoParams<String>> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
                .cancelBorder(yid)
    }

    /**
     * yidList is one String passed on unchanged. The reply comes back as a raw Gson JsonObject
     * inside YoudaoParams, left for the caller to read.
     */
    override fun batchGetBorder(yidList: String): Single<YoudaoParams<JsonObject>> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java]
            .batchGetBorder(yidList)
    }

    /**
     * Returns the service's batchGetBorderFlow stream of plain strings, with no coroutine needed
     * to obtain it.
     */
    override fun batchGetAvatarFlow(yidList: String): Flow<String> {
        return ProviderFactory.getNetServiceProvider()[IntegralSystemService::class.java].batchGetBorderFlow(yidList)
    }
}

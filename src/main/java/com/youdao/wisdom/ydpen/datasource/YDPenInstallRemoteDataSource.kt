/*
 * Implements the install data source as a stateless singleton that forwards each call, with its
 * arguments unchanged, to YDPenAppInstallService obtained from the shared network service
 * provider. Nothing is cached here. The returned Single is handed back to the caller with no added
 * scheduling, retry or error handling, so subscribing and threading are left to whoever calls it.
 */
package com.youdao.wisdom.ydpen.datasource

import com.google.gson.JsonObject
import com.youdao.baseapp.net.ProviderFactory
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.ydpen.bean.AppInfoData
import com.youdao.wisdom.ydpen.service.YDPenAppInstallService

import io.reactivex.Single

object YDPenInstallRemoteDataSource : YDPenInstallDataSource {
    override fun getSuggestList(yid: String, deviceSn: String): Single<YoudaoParams<List<JsonObject>>> {
        // The service is looked up from the provider on every call rather than kept in a field,
        // and the three other methods do the same.
        return ProviderFactory.getNetServiceProvider().get(YDPenAppInstallService::class.java)
            .getSuggestList(yid, deviceSn)
    }

    override fun getAllAppList(yid: String, deviceSn: String): Single<YoudaoParams<List<AppInfoData>>> {
        return ProviderFactory.getNetServiceProvider().get(YDPenAppInstallService::class.java)
            .getAllAppList(yid, deviceSn)
    }

    override fun getInstalledList(yid: String, deviceSn: String): Single<YoudaoParams<List<AppInfoData>>> {
        return ProviderFactory.getNetServiceProvider().get(YDPenAppInstallService::class.java)
            .getInstalledList(yid, deviceSn)
    }

    override fun appInstall(
        yid: String,
        deviceSn: String,
        appId: String
    ): Single<YoudaoParams<String>> {
        return ProviderFactory.getNetServiceProvider().get(YDPenAppInstallService::class.java)
            .appInstall(yid, deviceSn, appId)
    }
}

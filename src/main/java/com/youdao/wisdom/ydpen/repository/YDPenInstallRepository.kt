/*
 * Acts as the single repository behind the pen's app-install screens: each of its four
 * YDPenInstallDataSource methods passes yid, deviceSn and, for installs, appId unchanged to
 * YDPenInstallRemoteDataSource. It returns that Single as is, with no caching, mapping or
 * scheduler choice of its own, so callers pick threads and unwrap YoudaoParams themselves.
 */
package com.youdao.wisdom.ydpen.repository

import com.google.gson.JsonObject
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.ydpen.bean.AppInfoData
import com.youdao.wisdom.ydpen.datasource.YDPenInstallDataSource
import com.youdao.wisdom.ydpen.datasource.YDPenInstallRemoteDataSource
import io.reactivex.Single

object YDPenInstallRepository : YDPenInstallDataSource{

    private val remoteDataSource = YDPenInstallRemoteDataSource

    override fun getSuggestList(yid: String, deviceSn: String): Single<YoudaoParams<List<JsonObject>>> {
        return remoteDataSource.getSuggestList(yid, deviceSn)
    }

    override fun getAllAppList(yid: String, deviceSn: String): Single<YoudaoParams<List<AppInfoData>>> {
        return remoteDataSource.getAllAppList(yid, deviceSn)
    }

    override fun getInstalledList(yid: String, deviceSn: String): Single<YoudaoParams<List<AppInfoData>>> {
        return remoteDataSource.getInstalledList(yid, deviceSn)
    }

    override fun appInstall(yid: String, deviceSn: String, appId: String): Single<YoudaoParams<String>> {
        return remoteDataSource.appInstall(yid, deviceSn,appId)
    }
}

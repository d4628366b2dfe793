/*
 * Declares the four network calls for pen app distribution. Each call is keyed by a yid and a
 * device serial number and returns a Single wrapping a YoudaoParams response; appInstall also
 * takes the app's id.
 */
package com.youdao.wisdom.ydpen.datasource

import com.google.gson.JsonObject
import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.wisdom.ydpen.bean.AppInfoData

import io.reactivex.Single

interface YDPenInstallDataSource {
    fun getSuggestList(yid: String, deviceSn: String): Single<YoudaoParams<List<JsonObject>>>
    fun getAllAppList(yid: String, deviceSn: String): Single<YoudaoParams<List<AppInfoData>>>
    fun getInstalledList(yid: String, deviceSn: String): Single<YoudaoParams<List<AppInfoData>>>
    fun appInstall(yid: String, deviceSn: String, appId: String): Single<YoudaoParams<String>>
}

/*
 * Lists app-install applies for a device hid and answers one apply by userId, applyId and status,
 * each as a Single.
 */
package com.youdao.panda.control.model.source

import com.youdao.luna.businessbase.network.params.YoudaoParams
import com.youdao.panda.control.model.bean.AppInstallData

import io.reactivex.Single

interface AppInstallDatasource {
    fun getAppInstallApplyList(hid:String): Single<AppInstallData>
    fun appInstallApply(userId: String, applyId: Int, status: Int): Single<YoudaoParams<String>>
}

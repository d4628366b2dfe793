/*
 * Fetches the list of app-use entries for a device hid and a scene.
 */
package com.youdao.panda.control.model.source

import com.youdao.panda.control.model.bean.AppUseData

import io.reactivex.Single

interface AppUseListDataSource {
    fun getAppList(hid: String, sceneId: String): Single<List<AppUseData>>
}

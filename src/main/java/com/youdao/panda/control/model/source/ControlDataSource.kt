/*
 * Reads a device's control list and updates one scene's control info from a String, each through a
 * Single.
 */
package com.youdao.panda.control.model.source

import com.youdao.panda.control.model.bean.ControlListData

import io.reactivex.Single

interface ControlDataSource {
    fun getControlData(hid: String): Single<ControlListData>
    fun updateControlInfo(hid: String, sceneId: String, controlInfo: String) : Single<Int>
}

/*
 * Reads and updates control info for one scene on a device, and adds available minutes with a
 * nullable packageName, each returning an RxJava Single.
 */
package com.youdao.panda.control.model.source

import com.youdao.panda.control.model.bean.ControlItem

import io.reactivex.Single

interface UsageTimeDataSource {
    fun getControlInfo(hid: String, sceneId: String): Single<ControlItem>
    fun updateControlInfo(hid: String, sceneId: String, controlInfo: String) : Single<Int>
    fun addDeviceAvailableTime(hid:String, packageName: String?, addMinute: Int): Single<Boolean>
}

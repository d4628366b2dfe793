/*
 * Reads and saves control info for one package on a device and adds minutes of available time,
 * each through an RxJava Single.
 */
package com.youdao.panda.control.model.source

import com.youdao.panda.control.model.bean.AppUseData

import io.reactivex.Single

interface AppUseDetailDataSource {
    fun getAppControlInfo(hid:String ,packageName:String): Single<AppUseData>
    fun saveAppControlInfo(hid:String,packageName: String,data:String):Single<Int>
    fun addDeviceAvailableTime(hid:String, packageName: String?, addMinute: Int): Single<Boolean>
}

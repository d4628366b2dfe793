/*
 * Contract for loading the device control list for one hid, delivered once through a Single.
 */
package com.youdao.aladdin.control.model.source

import com.youdao.aladdin.control.model.bean.ControlData
import com.youdao.luna.businessbase.network.params.YoudaoParams

import io.reactivex.Single

interface ControlDeviceListDataResource {
    fun getControlDeviceList(hid: String): Single<YoudaoParams<ControlData>>
}

package com.youdao.basejlwapper.bean

import android.text.TextUtils

class DeviceBean {
    var Id = 0
    var DeviceName: String? = ""
    var Version: String? = ""
    var DeviceNo: String? = ""
    var Mac: String? = ""
    var CreateTime: String? = ""
    var UpdateTime: String? = ""
    var searchKeyWord: String? = ""
    var BindStatus = 0
    var UserId = 0
    var battery = 0
    var availableStoreSpace = 0
    var isSystemHolonomic = 0
    var deviceType = ""

    /**
     * Empty counts as missing here, the same as null. DeviceNo falls back to searchKeyWord, then
     * Mac. DeviceName then copies the final DeviceNo, so this order matters.
     */
    fun checkData() {
        if (TextUtils.isEmpty(DeviceNo)) {
            DeviceNo = searchKeyWord
        }
        if (TextUtils.isEmpty(DeviceNo)) {
            DeviceNo = Mac
        }
        if (TextUtils.isEmpty(DeviceName)) {
            DeviceName = DeviceNo
        }

    }

}

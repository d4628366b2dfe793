package com.youdao.basejlwapper.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class DeviceBean {
    @SerializedName("Id") var id = 0
    @SerializedName("DeviceName") var deviceName: String? = ""
    @SerializedName("Version") var version: String? = ""
    @SerializedName("DeviceNo") var deviceNo: String? = ""
    @SerializedName("Mac") var mac: String? = ""
    @SerializedName("CreateTime") var createTime: String? = ""
    @SerializedName("UpdateTime") var updateTime: String? = ""
    var searchKeyWord: String? = ""
    @SerializedName("BindStatus") var bindStatus = 0
    @SerializedName("UserId") var userId = 0
    var battery = 0
    var availableStoreSpace = 0
    var isSystemHolonomic = 0
    var deviceType = ""

    /**
     * Empty counts as missing here, the same as null. deviceNo falls back to searchKeyWord, then
     * mac. deviceName then copies the final deviceNo, so this order matters.
     */
    fun checkData() {
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = searchKeyWord
        }
        if (TextUtils.isEmpty(deviceNo)) {
            deviceNo = mac
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceNo
        }

    }

}

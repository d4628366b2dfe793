/*
 * Holds one Bluetooth device record. The annotated fields map JSON keys through Gson. The
 * unannotated fields battery, searchKeyWord, deviceType and isSystemHolonomic bind to their own
 * names by default. checkData fills blank identifiers from fallback fields.
 */
package com.torvora.wordcard.blelibrary.back

import com.google.gson.annotations.SerializedName

import android.text.TextUtils

class DeviceBean {
    @SerializedName("Id") var id = 0
    @SerializedName("UserId") var userId = 0
    @SerializedName("DeviceName") var deviceName: String? = ""
    @SerializedName("Version") var version: String? = ""
    @SerializedName("DeviceNo") var deviceNo: String? = ""
    @SerializedName("Mac") var mac: String? = ""
    @SerializedName("CreateTime") var createTime: String? = ""
    @SerializedName("UpdateTime") var updateTime: String? = ""
    @SerializedName("BindStatus") var bindStatus = 0
    var battery=0//电池电量
    var searchKeyWord: String? =""//搜索的蓝牙信息
    var deviceType=""//蓝牙的类型
    var isSystemHolonomic = 0

    /**
     * deviceNo falls back to searchKeyWord, then mac. deviceName is filled afterwards, so it takes
     * the resolved deviceNo.
     */
    fun checkData(){
        if (TextUtils.isEmpty(deviceNo)){
            deviceNo=searchKeyWord
        }
        // This check runs after the searchKeyWord step, so mac is used only when searchKeyWord was
        // empty too.
        if (TextUtils.isEmpty(deviceNo)){
            deviceNo=mac
        }
        if (TextUtils.isEmpty(deviceName)){
            deviceName=deviceNo
        }
    }


}

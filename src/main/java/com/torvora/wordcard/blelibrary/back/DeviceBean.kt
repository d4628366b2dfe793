package com.torvora.wordcard.blelibrary.back

import android.text.TextUtils

class DeviceBean {
    var Id = 0
    var UserId = 0
    var DeviceName: String? = ""
    var Version: String? = ""
    var DeviceNo: String? = ""
    var Mac: String? = ""
    var CreateTime: String? = ""
    var UpdateTime: String? = ""
    var BindStatus = 0
    var battery=0//电池电量
    var searchKeyWord: String? =""//搜索的蓝牙信息
    var deviceType=""//蓝牙的类型
    var isSystemHolonomic = 0

    /**
     * DeviceNo falls back to searchKeyWord, then Mac. DeviceName is filled afterwards, so it takes
     * the resolved DeviceNo.
     */
    fun checkData(){
        if (TextUtils.isEmpty(DeviceNo)){
            DeviceNo=searchKeyWord
        }
        if (TextUtils.isEmpty(DeviceNo)){
            DeviceNo=Mac
        }
        if (TextUtils.isEmpty(DeviceName)){
            DeviceName=DeviceNo
        }
    }


}

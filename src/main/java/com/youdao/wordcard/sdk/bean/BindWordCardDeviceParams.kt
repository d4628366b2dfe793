package com.youdao.wordcard.sdk.bean

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class BindWordCardDeviceParams(
    var DeviceName: String = "",
    var Version: String = "",
    var DeviceNo: String = "",
    var Mac: String = "",
    var UserId: Int = 0
)

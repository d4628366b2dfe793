package com.torvora.wordcard.blelibrary.bean

/**
 * Every field has a non-null default, so an unset field is empty or 0.
 */
data class BindWordCardDeviceParams(
    var DeviceName: String = "",
    var Version: String = "",
    var DeviceNo: String = "",
    var Mac: String = "",
    var UserId: Int = 0
)

/*
 * Gson maps each field to its capitalized annotation key; every field has a default of empty text
 * or 0, allowing no-argument construction.
 */
package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

data class BindWordCardDeviceParams(
    @SerializedName("DeviceName") var deviceName: String = "",
    @SerializedName("Version") var version: String = "",
    @SerializedName("DeviceNo") var deviceNo: String = "",
    @SerializedName("Mac") var mac: String = "",
    @SerializedName("UserId") var userId: Int = 0
)

/*
 * Gson-serializable device binding parameters; @SerializedName maps each field to a capitalized
 * JSON key, so deviceNo becomes "DeviceNo".
 */
package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

data class BindWordCardDeviceParams(
    @SerializedName("DeviceName") var deviceName: String = "",
    @SerializedName("Version") var version: String = "",
    @SerializedName("DeviceNo") var deviceNo: String = "",
    @SerializedName("Mac") var mac: String = "",
    @SerializedName("UserId") var userId: Int = 0
)

/*
 * Gson model of the IP lookup response; isChinaArea is true only when data is present and its
 * region equals 0.
 */
package com.youdao.oralloginsdk.bean

import com.google.gson.annotations.SerializedName

data class IPCheckResult(
    @SerializedName("code")
    val code: Int,
    @SerializedName("msg")
    val msg: String,
    @SerializedName("data")
    val data: IPInfo?
) {
    /**
     * 是否为境内用户
     */
    fun isChinaArea(): Boolean {
        return data != null && data.region == 0
    }
}

/*
 * Holds the Gson-serialized fields of a third-party login request. initParams fills in the
 * platform id, the timestamp and the MD5 signature.
 */
package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

import com.blankj.utilcode.util.EncryptUtils
import java.util.Calendar

data class ThirdLoginParams(
    /**
     * 平台id，initParams 中设为 youdao，参与签名
     */
    @SerializedName("PlatformId") var platformId: String = "",

    /**
     * 第三方平台用户唯一标识，参与签名
     */
    @SerializedName("PlatformUserId") var platformUserId: String = "",

    /**
     * 时间戳，参与签名
     */
    @SerializedName("Timestamp") var timestamp: String = "",

    /**
     * 签名 //signature=md5(platformUserId&timestamp&platformId)
     */
    @SerializedName("Signature") var signature: String = ""
) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode, copy and toString
     * ignore it.
     */
    var platformUserName = ""

    /**
     * Set platformUserId first, because the signature hashes its current value. Changing any
     * signed field afterwards leaves a stale signature.
     */
    fun initParams() {
        platformId = "youdao"
        timestamp = Calendar.getInstance().timeInMillis.toString()
        signature = EncryptUtils.encryptMD5ToString("$platformUserId&$timestamp&$platformId")
    }
}

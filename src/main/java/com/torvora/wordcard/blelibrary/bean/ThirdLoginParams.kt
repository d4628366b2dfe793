/*
 * Carries third-party login fields that Gson writes under the capitalized keys; initParams fills
 * platformId, timestamp and signature, so platformUserId must be set before calling it.
 */
package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

import com.blankj.utilcode.util.EncryptUtils
import java.util.Calendar

data class ThirdLoginParams(
    @SerializedName("PlatformId") var platformId : String = ""  ,    //第三方平台id
    @SerializedName("PlatformUserId") var platformUserId : String = "" ,    //第三方平台用户Id
    @SerializedName("Timestamp") var timestamp : String = "",
    @SerializedName("Signature") var signature : String = "",
){

    /**
     * 有道平台userName
     */
    var platformUserName : String  = ""

    /**
     * 初始化参数
     */
    fun initParams() {
        platformId = "youdao"
        // The timestamp is both sent and signed, so changing it afterwards leaves the signature
        // stale.
        timestamp = Calendar.getInstance().timeInMillis.toString()
        // 签名：md5(platformUserId + "&" + timestamp + "&" + platformId)
        signature = EncryptUtils.encryptMD5ToString("$platformUserId&$timestamp&$platformId")
    }
}

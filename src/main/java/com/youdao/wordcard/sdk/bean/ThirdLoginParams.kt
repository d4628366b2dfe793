package com.youdao.wordcard.sdk.bean

import com.blankj.utilcode.util.EncryptUtils
import java.util.Calendar

data class ThirdLoginParams(
    /**
     * 平台id，initParams 中设为 youdao，参与签名
     */
    var PlatformId: String = "",

    /**
     * 第三方平台用户唯一标识，参与签名
     */
    var PlatformUserId: String = "",

    /**
     * 时间戳，参与签名
     */
    var Timestamp: String = "",

    /**
     * 签名 //signature=md5(platformUserId&timestamp&platformId)
     */
    var Signature: String = ""
) {
    var platformUserName = ""

    fun initParams() {
        PlatformId = "youdao"
        Timestamp = Calendar.getInstance().timeInMillis.toString()
        Signature = EncryptUtils.encryptMD5ToString("$PlatformUserId&$Timestamp&$PlatformId")
    }
}

package com.torvora.wordcard.blelibrary.bean

import com.blankj.utilcode.util.EncryptUtils
import java.util.Calendar

data class ThirdLoginParams(
    var PlatformId : String = ""  ,    //第三方平台id
    var PlatformUserId : String = "" ,    //第三方平台用户Id
    var Timestamp : String = "",
    var Signature : String = "",
){

    /**
     * 有道平台userName
     */
    var platformUserName : String  = ""

    /**
     * 初始化参数
     */
    fun initParams() {
        PlatformId = "youdao"
        Timestamp = Calendar.getInstance().timeInMillis.toString()
        // 签名：md5(PlatformUserId + "&" + Timestamp + "&" + PlatformId)
        Signature = EncryptUtils.encryptMD5ToString("$PlatformUserId&$Timestamp&$PlatformId")
    }
}

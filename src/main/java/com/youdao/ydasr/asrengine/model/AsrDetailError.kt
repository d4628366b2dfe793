package com.youdao.ydasr.asrengine.model

/**
 * @Description:  细节错误码
 */
data class AsrDetailError(val code: String?, val des: String?)

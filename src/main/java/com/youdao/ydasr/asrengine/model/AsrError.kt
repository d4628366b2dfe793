package com.youdao.ydasr.asrengine.model

/**
 * @Description:  错误信息
 */
data class AsrError(
        val asrDetailError: AsrDetailError,
        val asrErrorMsg: AsrErrorMsg = AsrErrorMsg.UNKNOWN,
        var requestId: String? = ""
) {
}

/*
 * Models one recognition reply mapped by Gson.
 */
package com.youdao.ydasr.asrengine.model

import com.google.gson.annotations.JsonAdapter

/**
 * @Description: 封装的数据返回数据结果
 */
data class AsrResult(

        @field:JsonAdapter(StringAsNullTypeAdapter::class)
        val result: List<Result>?,
        val errorCode: String?,
        var msg: String?,
        var requestId: String?,
        var lang: String?,
        var closeCode: String? = "",
        val action: String? = "recognition",
        var isLast: Boolean = false
) {
    /**
     * Joins each entry's st.sentence with joinToString's default ", " separator. A null result
     * gives "", and a null st or sentence adds an empty piece, so "a" and null give "a, ".
     */
    fun printSentence(): String {
        result ?: return ""
        return result.joinToString { bean ->
            bean.st?.sentence ?: ""
        }
    }
}

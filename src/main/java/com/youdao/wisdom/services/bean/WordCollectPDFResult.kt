/*
 * Gson-mapped response whose JSON code and msg back the ErrorResult getters, while data carries
 * the PDF details and may be null.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

data class WordCollectPDFResult(
    @SerializedName("code")
    val code_ : Int,
    @SerializedName("msg")
    private val msg : String,
    @SerializedName("data")
    val data : WordCollectPDFData?
) : ErrorResult() {
    override fun getCode(): Int {
        return code_
    }

    override fun getMsg(): String {
        return msg
    }
}

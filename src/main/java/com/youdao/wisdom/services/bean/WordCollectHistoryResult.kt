/*
 * Gson-mapped history response that exposes code and msg through ErrorResult overrides, and whose
 * WordCollectHistoryData page is nullable.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

data class WordCollectHistoryResult(@SerializedName("code") val code_:Int, @SerializedName("msg") private val msg:String,
    @SerializedName("data") val data:WordCollectHistoryData?) : ErrorResult() {
    override fun getCode(): Int {
        return code_
    }

    override fun getMsg(): String {
        return msg
    }
}

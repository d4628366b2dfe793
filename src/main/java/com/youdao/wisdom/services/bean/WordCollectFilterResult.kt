/*
 * Gson-mapped filter response whose code and msg feed ErrorResult's getCode and getMsg, while data
 * holds a list of filter groups that is null when absent.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

data class WordCollectFilterResult(@SerializedName("code") val code_:Int, @SerializedName("msg") private val msg:String,
                                   @SerializedName("data") val data:ArrayList<WordCollectFilterResultData>?)
                                        : ErrorResult() {
    override fun getCode(): Int {
        return code_
    }

    override fun getMsg(): String {
        return msg
    }
}

/*
 * Gson-mapped response whose JSON code, msg and data fields fill the constructor, and the getCode
 * and getMsg overrides expose them through ErrorResult.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

data class SupportTouristResult(@SerializedName("code") val code_:Int, @SerializedName("msg") private val msg:String,
                                @SerializedName("data") val data:Boolean) : ErrorResult() {
    override fun getCode(): Int {
        return code_
    }

    override fun getMsg(): String {
        return msg
    }
}

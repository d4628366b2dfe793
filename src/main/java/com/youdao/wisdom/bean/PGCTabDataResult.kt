/*
 * Wraps a category-list response, serving its code and message through the ErrorResult overrides;
 * the category list itself may be null.
 */
package com.youdao.wisdom.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

data class PGCTabDataResult(
    @SerializedName("code") val code_: Int,
    @SerializedName("msg") private val msg: String,
    @SerializedName("data") val data: List<PGCTabInfoData>?
) : ErrorResult() {
    override fun getMsg(): String {
        return msg
    }

    override fun getCode(): Int {
        return code_
    }
}

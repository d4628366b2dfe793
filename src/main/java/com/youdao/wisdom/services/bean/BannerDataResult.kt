/*
 * Gson model for a banner list response that answers ErrorResult's getCode and getMsg from its own
 * fields. The property is named code_ because a property named code would generate a getCode that
 * clashes with the override.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

data class BannerDataResult(
    @SerializedName("code")
    val code_: Int,
    @SerializedName("msg")
    private val msg: String,
    @SerializedName("data")
    val data: List<BannerBean>
) : ErrorResult() {
    override fun getCode(): Int {
        return code_
    }

    override fun getMsg(): String {
        return msg
    }
}

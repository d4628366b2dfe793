/*
 * Gson maps the JSON keys code, msg and data into this banner list response; getCode and getMsg
 * give code and msg to ErrorResult.
 */
package com.youdao.wisdom.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

/**
 *
 * PGC Banner 列表 数据结果
 */
data class PGCBannerDataResult(
    @SerializedName("code")
    val code_: Int,
    @SerializedName("msg")
    private val msg: String,
    @SerializedName("data")
    val data: List<PGCBannerData>?
) : ErrorResult() {

    override fun getCode(): Int = code_

    override fun getMsg(): String = msg

}

/*
 * Gson maps the JSON keys code, msg and data into this article list response; getCode and getMsg
 * give code and msg to ErrorResult.
 */
package com.youdao.wisdom.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

/**
 *
 * PGC 文章 or 视频 列表 数据结果
 */
data class PGCArticlesDataResult(
    @SerializedName("code")
    val code_: Int,
    @SerializedName("msg")
    private val msg: String,
    @SerializedName("data")
    val data: List<PGCArticlesData>?
) : ErrorResult() {

    override fun getCode(): Int = code_

    override fun getMsg(): String = msg

}

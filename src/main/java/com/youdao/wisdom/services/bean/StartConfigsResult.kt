/*
 * Wraps the start configuration as an ErrorResult, exposing code and msg through overridden
 * getters.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

/**
 * The underscore keeps the property getter from clashing with getCode.
 */
data class StartConfigsResult(
    @SerializedName(value = "code")
    val code_: Int,
    @SerializedName(value = "msg")
    private val msg: String,
    @SerializedName(value = "data")
    val data: StartConfigsDataBean
) : ErrorResult() {
    /**
     * msg is private, so it is read only here.
     */
    override fun getMsg(): String = msg

    override fun getCode(): Int = code_
}

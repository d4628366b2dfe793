/*
 * Gson response wrapper for the sentiment request. It reports code and msg through ErrorResult's
 * getters and carries the SentimentModel that gets cached.
 */
package com.youdao.wisdom.sentiment

import com.google.gson.annotations.SerializedName
import com.youdao.wisdombase.service.ErrorResult

data class SentimentData(
    @SerializedName("code")
    val code_: Int,
    @SerializedName("msg")
    private val msg: String,
    @SerializedName("data")
    val data: SentimentModel
) : ErrorResult() {
    override fun getCode(): Int = code_

    override fun getMsg(): String = msg
}

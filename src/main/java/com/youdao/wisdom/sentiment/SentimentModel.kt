/*
 * Grey options apply only while the current epoch millisecond lies between startTime and endTime,
 * inclusive.
 */
package com.youdao.wisdom.sentiment

import com.google.gson.annotations.SerializedName

data class SentimentModel(
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("grayOptions")
    val grayOptions: SentimentGrayOptions?
)

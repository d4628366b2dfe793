/*
 * Per-screen grey switches: homePage for the home type, startUp for splash.
 */
package com.youdao.wisdom.sentiment

import com.google.gson.annotations.SerializedName

data class SentimentGrayOptions(
    @SerializedName("homePage")
    val homePage: Boolean,
    @SerializedName("startUp")
    val startUp: Boolean
)

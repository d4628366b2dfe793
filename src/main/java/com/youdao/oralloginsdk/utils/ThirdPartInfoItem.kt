/*
 * Gson entry pairing a platform with a username, each defaulting to empty.
 */
package com.youdao.oralloginsdk.utils

import com.google.gson.annotations.SerializedName

data class ThirdPartInfoItem(
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("username")
    val username: String = ""
)

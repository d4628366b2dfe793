/*
 * One third-party account entry, parsed by Gson from platform and username.
 */
package com.youdao.ydaccount.model

import com.google.gson.annotations.SerializedName

data class ThirdPartInfoItem(

    @field:SerializedName("platform") val platform: String = "",

    @field:SerializedName("username") val username: String = ""
)

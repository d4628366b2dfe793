/*
 * Gson model mapping snake_case keys; the three strings default to empty, and the
 * ThirdPartInfoItem list and its elements may be null.
 */
package com.youdao.oralloginsdk.utils

import com.google.gson.annotations.SerializedName

data class BindQueryModel(

    @SerializedName("login_method")
    val loginMethod: String = "",
    @SerializedName("yduserid")
    val yduserid: String = "",
    @SerializedName("userid")
    val userid: String = "",
    @SerializedName("third_part_info")
    val thirdPartInfo: List<ThirdPartInfoItem?>?
)

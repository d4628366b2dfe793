/*
 * Gson model of a binding query reply: login method, user ids and an optional list of third-party
 * accounts.
 */
package com.youdao.ydaccount.model

import com.google.gson.annotations.SerializedName

data class BindQueryModel(
    @SerializedName("login_method") val loginMethod: String = "",
    @SerializedName("yduserid") val yduserid: String = "",
    @SerializedName("userid") val userid: String = "",
    @SerializedName("third_part_info") val thirdPartInfo: List<ThirdPartInfoItem>?
)

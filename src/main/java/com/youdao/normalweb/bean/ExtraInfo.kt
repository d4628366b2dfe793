/*
 * Gson-mapped data holder carrying one target page string.
 */
package com.youdao.normalweb.bean

import com.google.gson.annotations.SerializedName

data class ExtraInfo(
    @SerializedName("targetPage") val targetPage: String
)

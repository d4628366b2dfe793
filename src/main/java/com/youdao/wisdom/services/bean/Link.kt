/*
 * Pairs a link type with its URL, each bound by SerializedName to a same-named JSON key.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName

data class Link(
    @SerializedName("linkType") val linkType: String,
    @SerializedName("linkUrl") val linkUrl: String
)

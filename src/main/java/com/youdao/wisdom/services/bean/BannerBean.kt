/*
 * Gson model pairing a banner image URL with its Link target.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName

data class BannerBean(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("link")
    val link: Link
)

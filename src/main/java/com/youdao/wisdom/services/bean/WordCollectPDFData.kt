/*
 * Holds a PDF's name and its URL, read from the JSON field nos_url.
 */
package com.youdao.wisdom.services.bean

import com.google.gson.annotations.SerializedName

data class WordCollectPDFData(
    @SerializedName("nos_url")
    val url : String?,
    val name : String?
)

package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

/**
 * No defaults here: every field, including result, must be supplied non-null.
 */
data class ImgOcrBean(
    var requestId: String,
    var errorCode: String,
    @SerializedName("Result") var result: ImgOcrResultDTO
)

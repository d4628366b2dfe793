/*
 * Gson fills result from JSON key Result; the other fields use their own names.
 */
package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

data class ImgOcrBean(
    var requestId: String,
    var errorCode: String,
    @SerializedName("Result") var result: ImgOcrResultDTO)

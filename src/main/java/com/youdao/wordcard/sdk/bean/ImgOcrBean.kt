package com.youdao.wordcard.sdk.bean

/**
 * No field has a default, so every value must be supplied at construction.
 */
data class ImgOcrBean(
    var requestId: String,
    var errorCode: String,
    var Result: ImgOcrResultDTO)

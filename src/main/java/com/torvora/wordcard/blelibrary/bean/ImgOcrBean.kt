package com.torvora.wordcard.blelibrary.bean

/**
 * No defaults here: every field, including Result, must be supplied non-null.
 */
data class ImgOcrBean(
    var requestId: String,
    var errorCode: String,
    var Result: ImgOcrResultDTO
)

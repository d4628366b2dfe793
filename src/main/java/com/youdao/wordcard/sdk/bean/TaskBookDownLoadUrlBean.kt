package com.youdao.wordcard.sdk.bean

/**
 * Fields default to zero or empty strings, and equality compares all four.
 */
data class TaskBookDownLoadUrlBean(
    var Type: Int = 0,
    var BinFileUrl: String = "",
    var BinFileMd5: String = "",
    var BinFileSize: Long = 0L
)

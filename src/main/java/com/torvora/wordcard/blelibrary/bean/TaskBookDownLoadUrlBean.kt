package com.torvora.wordcard.blelibrary.bean

/**
 * BinFileSize is a Long, so sizes beyond Int range fit.
 */
data class TaskBookDownLoadUrlBean(
    var Type: Int = 0,
    var BinFileUrl: String = "",
    var BinFileMd5: String = "",
    var BinFileSize: Long = 0
)

package com.torvora.wordcard.blelibrary.bean

import com.google.gson.annotations.SerializedName

/**
 * binFileSize is a Long, so sizes beyond Int range fit.
 */
data class TaskBookDownLoadUrlBean(
    @SerializedName("Type") var type: Int = 0,
    @SerializedName("BinFileUrl") var binFileUrl: String = "",
    @SerializedName("BinFileMd5") var binFileMd5: String = "",
    @SerializedName("BinFileSize") var binFileSize: Long = 0
)

/*
 * Describes one downloadable binary file of a book through its URL, MD5 string and Long size,
 * taken from PascalCase JSON keys.
 */
package com.youdao.wordcard.sdk.bean

import com.google.gson.annotations.SerializedName

data class TaskBookDownLoadUrlBean(
    @SerializedName("Type") var type: Int = 0,
    @SerializedName("BinFileUrl") var binFileUrl: String = "",
    @SerializedName("BinFileMd5") var binFileMd5: String = "",
    @SerializedName("BinFileSize") var binFileSize: Long = 0L
)

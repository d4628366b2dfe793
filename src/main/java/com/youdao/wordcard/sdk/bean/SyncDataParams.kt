package com.youdao.wordcard.sdk.bean

/**
 * 同步数据参数封装DTO
 */
data class SyncDataParams(
    val userId: String,
    val deviceId: Int,
    val deviceNo: String,
    var forceNeedResetBookLearnStatus: Boolean,
    var resetBookId: Int = 0,
    var resetMyBookId: Int = 0,
    var isSlient: Boolean = false,
    var isBackground4OTA: Boolean = false,
)

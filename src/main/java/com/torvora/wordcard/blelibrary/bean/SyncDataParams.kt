/*
 * Carries user and device identity plus reset options for a data sync; reset ids and both flags
 * default to 0 or false.
 */
package com.torvora.wordcard.blelibrary.bean

data class SyncDataParams (
    val userId: Int,
    val deviceId: Int,
    val deviceNo: String,
    var forceNeedResetBookLearnStatus: Boolean,
    var resetBookId: Int = 0,           // 重置的生词本，默认为0
    var resetMyBookId: Int = 0,         // 重置的自定义词本，默认为0
    var isSlient: Boolean = false,
    var isBackground4OTA: Boolean = false
)

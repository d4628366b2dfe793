/*
 * Mutable scene state with status, info text and optional auto open and close times.
 */
package com.youdao.aladdin.control.model.bean

data class SceneData(
    var status: Int,
    var info: String,
    var autoOpenTime: String?,
    var autoCloseTime: String?,
    var autoStatus: Int
)

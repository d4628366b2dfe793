/*
 * Read-only scene settings in which status, both schedule times and automatic status may each be
 * null.
 */
package com.youdao.aladdin.control.model.bean

data class SceneDataBean(
    val status: Int?,
    val autoStatus: Int?,
    val autoOpenTime: String?,
    val autoCloseTime: String?
)

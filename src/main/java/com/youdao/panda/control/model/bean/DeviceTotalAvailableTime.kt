package com.youdao.panda.control.model.bean

/**
 * 设备每日可用分钟数
 */
data class DeviceTotalAvailableTime(
    var status: Int,
    var totalMinutes: Int,
    var usedMinutes: Int?,
    var remainingMinutes: Int?
)

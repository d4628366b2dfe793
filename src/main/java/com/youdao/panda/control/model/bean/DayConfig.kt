package com.youdao.panda.control.model.bean

/**
 * 每天设备可用时长配置
 */
data class DayConfig(
    var deviceTotalAvailableTime: DeviceTotalAvailableTime,
    var deviceAvailableTimePeriod: DeviceAvailableTimePeriod
)

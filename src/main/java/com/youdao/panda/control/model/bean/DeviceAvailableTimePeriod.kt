package com.youdao.panda.control.model.bean

/**
 * 各时间段以及状态
 */
data class DeviceAvailableTimePeriod(
    var status: Int,
    var periods: MutableList<PeriodsItem> = mutableListOf()
)

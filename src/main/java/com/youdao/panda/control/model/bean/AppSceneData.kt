/*
 * Bundles an integer status with three nested objects for total time, time periods and the
 * over-time notice.
 */
package com.youdao.panda.control.model.bean

data class AppSceneData(
    var status: Int,
    var totalAvailableTime: TotalAvailableTime,
    var availableTimePeriods: AvailableTimePeriods,
    var overAvailableTimeNotice: OverAvailableTimeNotice
)

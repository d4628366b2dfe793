/*
 * Pairs a status code with a PeriodsItem list that can be null, so readers must check it.
 */
package com.youdao.panda.control.model.bean

data class AvailableTimePeriods(
    var status: Int,
    var periods: MutableList<PeriodsItem>?
)

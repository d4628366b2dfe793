/*
 * Pairs a status code with separate DayConfig values for school days and for rest days.
 */
package com.youdao.panda.control.model.bean

data class SceneData(var status: Int, var schoolDayConfig: DayConfig, var restDayConfig: DayConfig)

/*
 * Payload of extractSchedule: subjects, tasks, start date, time and repeat days.
 */
package com.youdao.aladdin.schedule.model.bean

data class AnalysisBean(
    var subjects: MutableList<String>,
    var tasks: MutableList<String>,
    var startDate: String,
    var timeHms: String,
    var repeatDays: MutableList<Int>
)

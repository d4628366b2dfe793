/*
 * Holds one schedule entry as a data class whose fields are all nullable and default to null, so
 * an empty instance can be built and filled in later.
 */
package com.youdao.aladdin.schedule.model.bean

import java.io.Serializable

/**
 * Java serialization succeeds only if each non-null field value, including every ImageItem in
 * remarks, is serializable too.
 */
data class ScheduleItem(
    var scheduleId: String? = null,
    var displayDate: String? = null,
    var date: String? = null,
    var content: String? = null,
    var subjects: List<String>? = null,
    var tasks: List<String>? = null,
    var remarks: List<ImageItem>? = null,
    var status: Int? = null,
    var expectTime: Long? = null,
    var completeTime: Long? = null,
    var startDate: String? = null,
    var timeHms: String? = null,
    var repeatDays: MutableList<Int>? = null,
    var isRepeatCustom: Boolean? = null,

    var creator: String? = null, // 创建人
    var creatorId: String? = null // 创建人ID
) : Serializable

/*
 * Describes one homework entry; every field is mutable, and all except the Long hwId are nullable.
 */
package com.youdao.aladdin.homework.model.bean

data class HomeworkItemBean(
        var hwId: Long,
        var hwType: Int?,
        var thumbnail: String?,
        var displayDate: String?,
        var displayTime: String?,
        var unread: Boolean?,
        var thumbUp: Boolean?
)

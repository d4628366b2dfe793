package com.youdao.feedstream.model

/**
 * 学习记录
 */
data class StudyRecord(
    var type: String,
    var eventType: String,
    var startTime: Long,
    var endTime: Long,
    var resource: Resource,
    var records: MutableList<OriginRecord>
)

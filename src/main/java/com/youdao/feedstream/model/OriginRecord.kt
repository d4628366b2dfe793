/*
 * One feed record: source device and resource, event identity and status, and its start and end
 * times.
 */
package com.youdao.feedstream.model

/**
 * Only yid, commonData, businessData and deeplink may be null; eventInfo alone is reassignable.
 */
data class OriginRecord constructor(
    val yid: String?,
    val deviceProduct: String,
    val deviceName: String,
    val resourceCode: String,
    val resourceName: String,
    var eventInfo: EventInfo,
    val eventType: String,
    val eventId: String,
    val eventStatus: Int,
    val startTime: Long,
    val endTime: Long,
    val commonData: CommonData?,
    val businessData: String?,
    val deeplink: String?
)

/*
 * Event with a nullable subject and a subscribe flag; book ids default to an empty list.
 */
package com.youdao.cloud.drive.event

data class CloudDriveResourceRefreshEvent(
    val subject: String?,
    val isSubscribe: Boolean,
    val refreshBookIdList: List<Int> = emptyList()
)

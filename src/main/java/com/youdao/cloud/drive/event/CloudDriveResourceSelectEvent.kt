/*
 * Event that always carries an EventFrom origin; selection state and count stay null unless given.
 */
package com.youdao.cloud.drive.event

data class CloudDriveResourceSelectEvent(
    val from: EventFrom,
    val isSelect: Boolean? = null,
    val selectCount: Int? = null
)

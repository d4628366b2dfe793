package com.youdao.cloud.drive.event

/**
 * Event carrying an edit flag together with a String tag.
 */
data class CloudDriveTransportEditEvent(val isEdit: Boolean, val tag: String)

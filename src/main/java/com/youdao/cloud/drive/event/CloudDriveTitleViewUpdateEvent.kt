package com.youdao.cloud.drive.event

/**
 * Event carrying a selection count plus a String type, both required.
 */
data class CloudDriveTitleViewUpdateEvent(val selectCount: Int, val type: String)

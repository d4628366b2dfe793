package com.youdao.cloud.drive.event

/**
 * Event carrying a selection count as a non-null Int.
 */
data class CloudDriveShareTitleViewUpdateEvent(val selectCount: Int)

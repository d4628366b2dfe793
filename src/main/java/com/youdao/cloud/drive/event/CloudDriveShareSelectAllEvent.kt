package com.youdao.cloud.drive.event

/**
 * 全部分享或取消分享
 */
data class CloudDriveShareSelectAllEvent(val status: Int?)

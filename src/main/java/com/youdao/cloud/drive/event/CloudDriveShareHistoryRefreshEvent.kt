/*
 * Event carrying one status as a nullable Int, so null is a valid value.
 */
package com.youdao.cloud.drive.event

data class CloudDriveShareHistoryRefreshEvent(val status: Int?)

/*
 * Event carrying a single isRefresh flag; two instances are equal when the flags match.
 */
package com.youdao.cloud.drive.event

data class CloudDriveDeleteEvent(val isRefresh: Boolean)

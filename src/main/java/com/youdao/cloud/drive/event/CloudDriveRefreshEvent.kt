/*
 * Event carrying one column key; instances are equal when their keys match.
 */
package com.youdao.cloud.drive.event

data class CloudDriveRefreshEvent(       //子文件刷新事件
    val columnKey: String
)

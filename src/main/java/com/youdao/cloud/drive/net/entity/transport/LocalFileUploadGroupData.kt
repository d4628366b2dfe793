package com.youdao.cloud.drive.net.entity.transport

/**
 * childList cannot be reassigned, so change its contents in place instead.
 */
data class LocalFileUploadGroupData(
    var groupTitle: String,
    val childList: ArrayList<LocalFileUploadChildData>,
    var groupType: GroupDataType,
    var isPauseAll: Boolean = false,
    var isSelect: Boolean = false,
    //是否折叠, false by default
    var isCollapseGroup: Boolean = false
)

/*
 * Groups upload child rows under a title; type, pause, selection and collapse flags can change.
 */
package com.youdao.pandabook.model

data class LocalFileUploadGroupData(
    var groupTitle: String,
    val childList: ArrayList<PandaBookLocalFileUploadChildData>,
    var groupType: GroupDataType,
    var isPauseAll: Boolean = false,
    var isSelect: Boolean = false,
    var isCollapseGroup: Boolean = false
)

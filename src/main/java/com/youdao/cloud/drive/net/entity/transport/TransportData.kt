/*
 * A titled group of BaiduCloudData children with state flags; pause-all, selection and collapse
 * default to false, while isTransportData must be passed.
 */
package com.youdao.cloud.drive.net.entity.transport

import com.youdao.cloud.drive.net.entity.baidu.BaiduCloudListResult

data class TransportData(
    var groupTitle: String,
    val childList: ArrayList<BaiduCloudListResult.BaiduCloudData>,
    var isTransportData: Boolean,
    var isPauseAll: Boolean = false,
    var isSelect: Boolean = false,
    //是否折叠, false by default
    var iscCollapseGroup: Boolean = false
)

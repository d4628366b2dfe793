package com.youdao.cloud.drive.net.entity.transport

import com.youdao.cloud.drive.page.upload.CloudDriveUploadTask

/**
 * isSelect defaults to false, so a newly wrapped task starts unselected.
 */
data class LocalFileUploadChildData(
    var task: CloudDriveUploadTask,
    var isSelect: Boolean = false
)

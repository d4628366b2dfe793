package com.youdao.cloud.drive.net.core

/**
 * Drive URLs that are monitored, by prefix of the full request URL, with the event name each one
 * is reported under. Tier A logs success, failure and timeout; tier B logs the parsed result.
 */
object CloudDriveApiPool {

    val mapA = mapOf(
        "https://cloud-disk.example/cloud/column/articleListByPage" to "cloud_drive_list",
        "https://cloud-disk.example/baidu/cloud/getFileListByPage" to "cloud_drive_baidu_list"
    )

    val mapB = mapOf(
        "https://upload.example/client/upload" to "cloud_drive_file_upload"
    )
}

/*
 * Reports subscription outcome as nullable lists of succeeded and failed Int ids.
 */
package com.youdao.cloud.drive.net.entity.resource

data class CloudDriveResourceSubscribeResult(
    val successList: List<Int>?,
    val failList: List<Int>?
)

/*
 * Pairs one book record with a selection flag that starts false.
 */
package com.youdao.cloud.drive.net.entity.resource

data class CloudDriveResourceBookInfo(
    val bookInfo: CloudDriveResourceBookInfoResult.CloudDriveResourceBookInfoData,
    var isSelected: Boolean = false,
) {}

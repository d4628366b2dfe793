/*
 * Carries one Int bookId and its shareCode, and both must be non-null.
 */
package com.youdao.cloud.drive.net.entity.resource

data class CloudDriveResourceSubscribe(
    val bookId: Int,
    val shareCode: String
)

/*
 * Event payload pairing a success flag with the CreateLrcManager.LrcTask it reports.
 */
package com.youdao.cloud.drive.event

import com.youdao.cloud.drive.page.manager.CreateLrcManager

data class CloudDriveCreateLrcCompleteEvent(
    val isSuccess: Boolean,
    val task: CreateLrcManager.LrcTask
)

/*
 * Binds CloudDriveBaseParams to a data class describing a dump task's state, identified by taskId.
 */
package com.youdao.cloud.drive.net.entity.cloud

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class CloudDriveDumpShareStateResult : CloudDriveBaseParams<CloudDriveDumpShareStateResult.BatchDumpShareData>() {

    /**
     * Only taskId is non-null; callers must null-check the other three fields.
     */
    data class BatchDumpShareData(
        val dumpSuccessColumns: List<String>?,

        val hasDump: Boolean?,

        val status: String?,

        val taskId: String,
    )
}

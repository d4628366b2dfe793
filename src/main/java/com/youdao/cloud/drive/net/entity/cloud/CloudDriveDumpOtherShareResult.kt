/*
 * Binds CloudDriveBaseParams to a data class that carries just one non-null taskId.
 */
package com.youdao.cloud.drive.net.entity.cloud

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class CloudDriveDumpOtherShareResult : CloudDriveBaseParams<CloudDriveDumpOtherShareResult.DumpShareData>() {

    data class DumpShareData(
        val taskId: String,
    )
}

/*
 * Types a base-params response whose payload holds an fsId and a list of check entries.
 */
package com.youdao.cloud.drive.net.entity.dump

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class DumpResult : CloudDriveBaseParams<DumpResult.DumpCheckData>() {

    data class DumpCheckData(
        val fsId: Long,
        val list: ArrayList<CheckList>
    )

    /**
     * Each entry holds its own fsId, a status code and a message.
     */
    data class CheckList(
        val fsId: Long,
        val status: Int,
        val msg: String
    )
}

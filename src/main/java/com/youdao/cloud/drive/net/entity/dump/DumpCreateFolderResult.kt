/*
 * Types a base-params response whose payload is one folder record. The batch result reuses the
 * same nested record type as its list element, so changing these fields changes both responses.
 */
package com.youdao.cloud.drive.net.entity.dump

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

/**
 * dump 创建文件夹
 */
class DumpCreateFolderResult : CloudDriveBaseParams<DumpCreateFolderResult.DumpCreateFolderData>() {

    data class DumpCreateFolderData(
        val id: Int,
        val createTime: String,
        val updateTime: String,
        val userId: String,
        val fsId: Long,
        val columnKey: String,
        val category: Int,
        val path: String,
        val serverFilename: String,
        val status: Int,
        val deep: Int,
        val parentColumnKey: String,
        val parentFsId: Long,
    )
}

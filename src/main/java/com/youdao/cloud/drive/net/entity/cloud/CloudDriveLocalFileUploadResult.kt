/*
 * Binds CloudDriveBaseParams to upload data made of a list of per-item detail records plus a
 * columnKey.
 */
package com.youdao.cloud.drive.net.entity.cloud

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class CloudDriveLocalFileUploadResult : CloudDriveBaseParams<CloudDriveLocalFileUploadResult.CloudDriveLocalFileUploadData>() {

    /**
     * Every field is nullable, so a detail may carry any subset of msg, status, title and type.
     */
    data class CloudDriveLocalFileUploadDetail(val msg: String?, val status: String?, val title: String?, val type: String?)

    /**
     * A null list is distinct from an empty one.
     */
    data class CloudDriveLocalFileUploadData(val list: MutableList<CloudDriveLocalFileUploadDetail>?, val columnKey: String?)
}

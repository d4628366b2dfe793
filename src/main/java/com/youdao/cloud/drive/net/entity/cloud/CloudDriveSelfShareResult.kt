/*
 * Types the payload of CloudDriveBaseParams as one share's settings. Every field is nullable, so
 * any value missing from the data stays null.
 */
package com.youdao.cloud.drive.net.entity.cloud

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class CloudDriveSelfShareResult : CloudDriveBaseParams<CloudDriveSelfShareResult.CloudDriveSelfShareData>(){

    /**
     * Times stay strings and authority and interval stay Int. Nothing here parses or checks them.
     */
    data class CloudDriveSelfShareData(
        val endTime : String?,
        val shareAuthority : Int?,
        val shareCode : String?,
        val shareCodeStatus : String?,
        val shareColumnKey : String?,
        val shareKey : String?,
        val shareStoreAuthority : Int?,
        val shareTimeInterval : Int?,
        val shareUserId : String?,
        val startTime : String?
    )

}

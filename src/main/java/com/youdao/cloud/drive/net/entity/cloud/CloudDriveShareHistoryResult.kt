/*
 * Types the payload of CloudDriveBaseParams as share history: a nullable list of
 * CloudListResult.Column entries and a non-null hasMore flag.
 */
package com.youdao.cloud.drive.net.entity.cloud

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class CloudDriveShareHistoryResult : CloudDriveBaseParams<CloudDriveShareHistoryResult.ShareHistoryData>(){

    data class ShareHistoryData(
        val hasMore : Boolean,
        val columnList : List<CloudListResult.Column>?
    )

}

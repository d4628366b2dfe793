/*
 * Models the payload returned when opening a share from another user: shared articles with a
 * more-pages flag, shared columns, and who shared it. ShareColumn describes the shared root column
 * and can be mapped into the regular CloudListResult.Column type.
 */
package com.youdao.cloud.drive.net.entity.cloud

import com.blankj.utilcode.util.TimeUtils
import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import java.text.SimpleDateFormat

class CloudDriveOtherShareResult : CloudDriveBaseParams<CloudDriveOtherShareResult.CloudShareData>(){

    /**
     * Every field is nullable, so keys absent from the response arrive as null and callers must
     * check each one.
     */
    data class CloudShareData(

        val articleHasMore: Boolean?,
        val articleList: List<CloudListResult.Article?>?,
        val columnKey: String?,
        val columnList: List<CloudListResult.Column?>?,
        val fromNickname: String?,
        val hasSubscribed: Boolean?,
        val ownShared: Boolean?,
        val shareCode: String?,
        val shareColumn: ShareColumn?,
        val shareUserId: String?
    )

    /**
     * Keys, title, description, status, depth and version are non-null; times, counts and
     * authority values may be null.
     */
    data class ShareColumn(
        val columnKey: String,
        val containColumnNum: Int,
        val coverUrl: String?,
        val createTime: String?,
        val deep: Int,
        val desc: String,
        val deviceSn: String,
        val endTime: String?,
        val fileCount: Int?,
        val id: Int?,
        val parentColumnKey: String,
        val `product`: String,
        val publishTime: String?,
        val shareAuthority: Int?,
        val shareCode: String?,
        val shareKey: String,
        val shareStoreAuthority: Int?,
        val shareTimeInterval: Int?,
        val startTime: String?,
        val status: Int,
        val title: String,
        val updateTime: String?,
        val userId: String,
        val version: Int
    ){
        // Converts the shared column into a regular column, turning the ISO time strings into millis.
        fun toColumn():CloudListResult.Column {
            // The pattern carries no zone, so times are read in the device's default zone.
            // createTime is passed as its millis rendered to a String, publishTime as the number
            // itself. The last three constructor arguments are always null.
            return CloudListResult.Column(
                TimeUtils.string2Millis(createTime, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")).toString(),
                product,
                columnKey,
                userId,
                title,
                desc,
                status,
                TimeUtils.string2Millis(publishTime, SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")),
                version,
                deviceSn,
                parentColumnKey,
                deep,
                containColumnNum,
                null,
                null,
                null
            )
        }
    }
}

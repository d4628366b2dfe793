/*
 * Models a cloud-drive file listing as a CloudDriveBaseParams result whose data is
 * BaiduCloudListData: a cursor, a hasMore flag, a queryKey and a list of BaiduCloudData entries.
 * Each entry pairs fields Gson maps from snake_case server keys, marked @SerializedName and
 * @Expose, with unannotated mutable fields for local state such as parent folder, depth,
 * selection, dump and transport status, and progress. Entries implement Serializable. Equality and
 * hashing use only fsId, so an entry's identity survives changes to its progress or selection
 * fields.
 */
package com.youdao.cloud.drive.net.entity.baidu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams
import java.io.Serializable
import java.util.ArrayList

/**
 * The data of this result is typed as BaiduCloudListData.
 */
class BaiduCloudListResult: CloudDriveBaseParams<BaiduCloudListResult.BaiduCloudListData>() {
    /**
     * BaiduCloudListData
     * */
    data class BaiduCloudListData(
            var cursor: Int,
            var hasMore: Int = 0,
            val lastFileIsDir: String = "1",
            val list: ArrayList<BaiduCloudData>,
            var queryKey: String

    ) {
        /**
         * Prints the five constructor properties in declaration order; each list entry renders
         * through BaiduCloudData.toString.
         */
        override fun toString(): String {
            return "BaiduCloudListData(cursor=$cursor, hasMore=$hasMore, lastFileIsDir=$lastFileIsDir, list=$list, queryKey=$queryKey)"
        }


    }

    /**
     * BaiduCloudData
     * */
    data class BaiduCloudData(
            @Expose
            @SerializedName("dir_empty")
            val dirEmpty: Int,
            @Expose
            @SerializedName("server_mtime")
            val serverModifyTime: Long,
            @Expose
            @SerializedName("empty")
            val empty: Int,
            @Expose
            @SerializedName("path")
            val path: String,
            @Expose
            @SerializedName("size")
            val size: Long,
            @Expose
            @SerializedName("server_filename")
            val serverFilename: String,
            @Expose
            @SerializedName("category")
            val category: Int,
            @Expose
            @SerializedName("fs_id")
            val fsId: Long,
            @Expose
            @SerializedName("server_ctime")
            val serverCreateTime: String,
            @Expose
            @SerializedName("isdir")
            val isDir: Int,
            @Expose
            @SerializedName("md5")
            val md5: String,
            @Expose
            @SerializedName("icon")
            val icon: String,
            var parentFolderFsId: Long?,
            var parentFolderName: String?,
            var parentFolderPath: String?,
            var parentFolderParentFsId: Long?,
            var downloadUrl: String,//下载链接
            var folderDeep: Int = 0,
            var deep: Int = 0,
            var dumpStatus: Int,
            var isSelect: Boolean = false,
            var transportStatus: Int,
            var dumpErrorReason: String? = "",
            var isTransportSelect: Boolean = false,
            var speed: String?,
            var maxProgress: Int,
            var progressInfo: String?,
            var progress: Int,
            var taskCreateTime: Long
    ):Serializable{
        // Compares only fsId, so two entries with fsId 7 and progress 10 and 90 are equal, and
        // contains, remove or indexOf on a list finds an entry by fsId alone.
        override fun equals(other: Any?): Boolean {
            if (other is BaiduCloudData) {
                val anotherIndex = other.fsId

                return anotherIndex == fsId
            }

            // Null or any object that is not a BaiduCloudData is never equal.
            return false
        }

        // Hashes fsId alone to stay consistent with equals; fsId is a val, so changing the var
        // fields never moves an entry within a HashSet.
        override fun hashCode(): Int {
            return fsId.hashCode()
        }

        // Unlike equals, this includes every property, so two equal entries can print differently.
        override fun toString(): String {
            return "BaiduCloudData(dirEmpty=$dirEmpty, serverModifyTime=$serverModifyTime, empty=$empty, path=$path, size=$size, serverFilename=$serverFilename, category=$category, fsId=$fsId, serverCreateTime=$serverCreateTime, isDir=$isDir, md5=$md5, icon=$icon, parentFolderFsId=$parentFolderFsId, parentFolderName=$parentFolderName, parentFolderPath=$parentFolderPath, parentFolderParentFsId=$parentFolderParentFsId, downloadUrl=$downloadUrl, folderDeep=$folderDeep, deep=$deep, dumpStatus=$dumpStatus, isSelect=$isSelect, transportStatus=$transportStatus, dumpErrorReason=$dumpErrorReason, isTransportSelect=$isTransportSelect, speed=$speed, maxProgress=$maxProgress, progressInfo=$progressInfo, progress=$progress, taskCreateTime=$taskCreateTime)"
        }

    }

}

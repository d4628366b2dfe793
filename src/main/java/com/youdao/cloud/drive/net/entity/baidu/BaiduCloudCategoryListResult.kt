/*
 * Models a Gson-parsed result listing entries of one category: the outer class binds the generic
 * data slot of CloudDriveBaseParams to a page holding a cursor, a more-pages flag and the entries.
 */
package com.youdao.cloud.drive.net.entity.baidu

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

class BaiduCloudCategoryListResult : CloudDriveBaseParams<BaiduCloudCategoryListResult.BaiduCloudCategoryListData>() {
    data class BaiduCloudCategoryListData(var cursor: Int, var hasMore: Int = 0, val list: ArrayList<BaiduCloudCategoryData>)
    data class BaiduCloudCategoryData(@Expose @SerializedName("path") var path: String,
                                      @Expose @SerializedName("size") val size: Long,
                                      @Expose @SerializedName("server_filename") val serverFilename: String,
                                      @Expose @SerializedName("server_mtime") val serverModifyTime: String,
                                      @Expose @SerializedName("category") val category: Int,
                                      @Expose @SerializedName("fs_id") val fsId: Long,
                                      @Expose @SerializedName("isdir") val isDir: Int,
                                      @Expose @SerializedName("server_ctime") val serverCreateTime: String,
                                      @Expose @SerializedName("md5") val md5: String,
                                      @Expose @SerializedName("icon") val icon: String,
                                      var isSelect: Boolean = false)
}

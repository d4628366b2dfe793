/*
 * Gson model for a category list response whose data is a list of nullable Data entries, alongside
 * code and msg; every property may be null when its key is absent.
 */
package com.youdao.cloud.drive.net.entity.source

import com.google.gson.annotations.SerializedName

data class SourceCategoryResult(
    @SerializedName("data")
    val `data`: List<Data?>?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("msg")
    val msg: String?
) {
    data class Data(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("createTime")
        val createTime: Long?,
        @SerializedName("updateTime")
        val updateTime: Long?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("categoryType")
        val categoryType: String?,
        @SerializedName("containType")
        val containType: String?,
        @SerializedName("subject")
        val subject: String?,
        @SerializedName("rank")
        val rank: Int?,
        @SerializedName("status")
        val status: Int?
    ){
        /**
         * These constants name the two containType strings known here, but containType is a plain
         * String and Gson accepts any other value.
         */
        companion object {
            const val CONTAIN_TYPE_CATEGORY = "category"

            const val CONTAIN_TYPE_book = "book"
        }
    }
}

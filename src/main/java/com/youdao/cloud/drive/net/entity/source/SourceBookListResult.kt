/*
 * Gson response model for a paged book list, where the top-level code and msg wrap a Data object
 * holding a hasMore flag and a list of BookInfo entries. Every property is nullable, so a key
 * absent from the JSON is left null, and callers must null-check each level, including individual
 * elements of list.
 */
package com.youdao.cloud.drive.net.entity.source

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName matches its property name, so the JSON keys stay fixed even if the
 * properties are renamed or minified.
 */
data class SourceBookListResult(
    @SerializedName("data")
    val `data`: Data?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("msg")
    val msg: String?
) {
    data class Data(
        @SerializedName("hasMore")
        val hasMore: Boolean?,
        @SerializedName("list")
        val list: List<BookInfo?>?
    ) {
        /**
         * updateTime is typed Any? unlike the Long? createTime, so Gson builds whatever the JSON
         * holds: a number becomes a Double and a string a String. subscribe is the only var, so an
         * instance can be updated in place after parsing.
         */
        data class BookInfo(
            @SerializedName("id")
            val id: Int?,
            @SerializedName("createTime")
            val createTime: Long?,
            @SerializedName("updateTime")
            val updateTime: Any?,
            @SerializedName("avatar")
            val avatar: String?,
            @SerializedName("name")
            val name: String?,
            @SerializedName("associationType")
            val associationType: String?,
            @SerializedName("associationId")
            val associationId: Int?,
            @SerializedName("subject")
            val subject: String?,
            @SerializedName("orgName")
            val orgName: String?,
            @SerializedName("userId")
            val userId: String?,
            @SerializedName("orgUserId")
            val orgUserId: String?,
            @SerializedName("nickname")
            val nickname: String?,
            @SerializedName("orgNickname")
            val orgNickname: String?,
            @SerializedName("shareCode")
            val shareCode: String?,
            @SerializedName("rank")
            val rank: Int?,
            @SerializedName("status")
            val status: Int?,
            @SerializedName("subscribe")
            var subscribe: Boolean?,
            @SerializedName("columnKey")
            val columnKey: String?,
            @SerializedName("shareKey")
            val shareKey: String?,
        )
    }
}

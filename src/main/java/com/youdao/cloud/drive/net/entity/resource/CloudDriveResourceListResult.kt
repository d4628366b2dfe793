/*
 * Holds one listing result as immutable nested data classes: articles with a has-more flag, a list
 * of columns, and one shared column with its sharer's details. There is no logic here, and every
 * property is nullable, so each consumer must handle missing values itself.
 */
package com.youdao.cloud.drive.net.entity.resource

/**
 * Generated equality compares all ten properties, and the nested lists are compared element by
 * element.
 */
data class CloudDriveResourceListResult(
    val articleHasMore: Boolean?,
    val articleList: List<Article>?,
    val columnKey: String?,
    val columnList: List<Column>?,
    val fromNickname: String?,
    val hasSubscribed: Boolean?,
    val ownShared: Boolean?,
    val shareCode: String?,
    val shareColumn: ShareColumn?,
    val shareUserId: String?
) {
    /**
     * Times here are Long, whereas ShareColumn holds its times as String, so moving values between
     * the two needs parsing.
     */
    data class Article(
        val articleKey: String?,
        val articleType: String?,
        val audioDuration: Int?,
        val audioLang: String?,
        val audioSize: Int?,
        val audioUrl: String?,
        val columnKey: String?,
        val createTime: Long?,
        val encryptLrcContent: String?,
        val lrcStatus: Int?,
        val product: String?,
        val publishTime: Long?,
        val status: Int?,
        val syncContent: String?,
        val title: String?,
        val userId: String?,
        val version: String?
    )

    /**
     * Several properties are typed Any?, so their runtime type is whatever the deserializer
     * produced and must be checked before casting.
     */
    data class Column(
        val columnKey: String?,
        val containColumnNum: Int?,
        val createTime: Long?,
        val deep: Int?,
        val desc: String?,
        val deviceSn: String?,
        val endTime: Any?,
        val fileCount: Int?,
        val parentColumnKey: String?,
        val product: String?,
        val publishTime: Any?,
        val shareCode: Any?,
        val shareKey: Any?,
        val shareTimeInterval: Any?,
        val startTime: Any?,
        val status: Int?,
        val title: String?,
        val userId: String?,
        val userName: String?,
        val version: Int?
    )

    /**
     * Unlike Column, every property here has a concrete type, and it adds id, coverUrl, updateTime
     * and the authority fields.
     */
    data class ShareColumn(
        val columnKey: String?,
        val containColumnNum: Int?,
        val coverUrl: String?,
        val createTime: String?,
        val deep: Int?,
        val desc: String?,
        val deviceSn: String?,
        val endTime: String?,
        val fileCount: Int?,
        val id: Int?,
        val parentColumnKey: String?,
        val product: String?,
        val publishTime: String?,
        val shareAuthority: Int?,
        val shareCode: String?,
        val shareKey: String?,
        val shareStoreAuthority: Int?,
        val shareTimeInterval: Int?,
        val startTime: String?,
        val status: Int?,
        val title: String?,
        val updateTime: String?,
        val userId: String?,
        val version: Int?
    )
}

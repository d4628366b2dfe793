/*
 * Models the result of a cloud drive listing: one page holds audio articles with their subtitle
 * state, and folders. The folders carry a parent key and a depth. CloudListResult passes its
 * nested CloudListData to CloudDriveBaseParams as the type argument, and CloudListData in turn
 * holds lists of the nested Article and Column types.
 */
package com.youdao.cloud.drive.net.entity.cloud

import com.youdao.cloud.drive.net.core.params.CloudDriveBaseParams

/**
 * The base class is parameterized with the nested CloudListData, so CloudListData is the payload
 * type this result works with.
 */
class CloudListResult : CloudDriveBaseParams<CloudListResult.CloudListData>() {

    /**
     * Only hasMore and queryKey are var, so they can be changed after construction while the two
     * list references stay fixed. hasMore is false unless a value is given.
     */
    data class CloudListData(val articleList: ArrayList<Article>, var hasMore: Boolean = false,
                             val columnList: ArrayList<Column>, var queryKey: String)

    //文章
    data class Article(
            val createTime: String,
            val product: String,
            val columnKey: String,
            val articleKey: String,
            val articleType: String,
            val userId: String,
            val title: String,
            val syncContent: String,
            val encryptLrcContent: String,
            val audioUrl: String,
            val audioDuration: Long,
            val audioSize: Long,
            val audioLang: String,
            val status: Int,
            val publishTime: Long,
            val version: String,
            //lrc状态
            val lrcStatus: Int,
            //是否正在创建字幕
            val isCreatingLrc: Boolean = false
    )

    //文件夹
    data class Column(
            val createTime: String,
            val product: String,
            val columnKey: String,
            val userId: String,
            val title: String,
            val desc: String,
            val status: Int,
            val publishTime: Long,
            val version: Int,
            val deviceSn: String,
            val parentColumnKey: String,
            val deep: Int,
            val containColumnNum: Int,
            val days: Int?,
            val shareKey: String?,
            val shareCode: String?
    )
}

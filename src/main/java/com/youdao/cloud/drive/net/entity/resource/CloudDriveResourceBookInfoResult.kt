/*
 * Models a book-info response as two nullable lists, englishList and chineseList, which share one
 * record type. Callers must handle null for either list, and also an empty list.
 */
package com.youdao.cloud.drive.net.entity.resource

/**
 * Description：云盘资源书籍信息接口返回结果类
 */
data class CloudDriveResourceBookInfoResult(
    val englishList: List<CloudDriveResourceBookInfoData>?,
    val chineseList: List<CloudDriveResourceBookInfoData>?
) {

    /**
     * Every field is nullable, so any of them may be absent. createTime and updateTime are typed
     * Any?, which leaves their value shape unconstrained by this class. The id is an Int, matching
     * the Int bookId used for subscriptions.
     */
    data class CloudDriveResourceBookInfoData(
        val associationId: Int?,
        val associationType: String?,
        val avatar: String?,
        val columnKey: String?,
        val createTime: Any?,
        val id: Int?,
        val name: String?,
        val nickname: String?,
        val orgName: String?,
        val orgNickname: String?,
        val orgUserId: String?,
        val rank: Int?,
        val shareCode: String?,
        val shareKey: String?,
        val status: Int?,
        val subject: String?,
        val subscribe: Boolean?,
        val updateTime: Any?,
        val userId: String?
    )
}

/*
 * Groups nullable AppInfoData entries with a topic's name, image and type.
 */
package com.youdao.wisdom.ydpen.bean

data class TopicInfoData(
    val appList: List<AppInfoData>?,
    val imageUrl: String?,
    val topicName: String?,
    val type: String?
)

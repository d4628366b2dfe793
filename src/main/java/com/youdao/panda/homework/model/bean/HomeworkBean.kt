/*
 * Holds one assigned homework item as getHomeworkList returns it: text, picture URLs, audio list,
 * optional video, and start and end times.
 */
package com.youdao.panda.homework.model.bean

import java.io.Serializable

/**
 * Ids and text may be null, while the picture and audio lists may not; the nested SourceFileBean
 * is also Serializable.
 */
data class HomeworkBean(
        val assignHomeworkId: Long?,          // 指派的家庭作业Id
        val childYid: String?,                  // 孩子YId
        val parentYdUserId: String?,          // 家长YId
        val textAssignHomework: String?,      // 文本化的作业要求
        val pictureAssignHomework: MutableList<String>,    // 图片要求的url列表
        /** 音频要求列表 */
        val audioAssignHomework: MutableList<SourceFileBean>,
        /** 视频要求 */
        val videoAssignHomework: SourceFileBean?,
        val startTime: Long,                  // 作业开始时间
        val endTime: Long                    // 完成作业要求时间
): Serializable

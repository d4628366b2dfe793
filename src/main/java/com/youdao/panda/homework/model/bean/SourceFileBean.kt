package com.youdao.panda.homework.model.bean

import java.io.Serializable

/**
 * An audio or video source given by URL and duration, where only video has a thumbnail.
 */
data class SourceFileBean(
        var url:String,
        var duration:Long,
        // 视频专属参数，缩略图
        var thumbnail: String?
):Media, Serializable

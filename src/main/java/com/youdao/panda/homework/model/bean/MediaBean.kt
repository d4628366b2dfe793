package com.youdao.panda.homework.model.bean

/**
 * 图片/视频
 */
data class MediaBean(
        var path: String?,
        var thumbnail: String?
):Media

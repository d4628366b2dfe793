/*
 * Each media kind has a content type, shared by two entries, and a distinct code from 1 to 4.
 */
package com.youdao.wisdom.bean

enum class PGCMediaType(val type: String, val convertType: Int) {
    MEDIA_TYPE_VIDEO_BIG("video", 1), //横版视频媒资
    MEDIA_TYPE_VIDEO_SMALL("video", 2), //竖版视频媒资
    MEDIA_TYPE_ARTICLE_BIG("h5", 3), //横版图文媒资
    MEDIA_TYPE_ARTICLE_SMALL("h5", 4) //竖版图文媒资
}

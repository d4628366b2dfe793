package com.youdao.ydshare

/**
 * Kind of content being shared.
 */
enum class SHARE_TYPE {
    TEXT,   //文字
    WEB,    // 网络链接
    IMAGE,    // 图片
    VIDEO
}

package com.youdao.wisdom.bean

/**
 * type codes are the strings "1" to "4", unlike PGCInteractFrom's Int codes.
 */
enum class PGCInteractType(val type: String) {
    INTERACT_TYPE_VIEW("1"), //浏览
    INTERACT_TYPE_PRAISE("2"),//点赞
    INTERACT_TYPE_COLLECT("3"),//收藏
    INTERACT_TYPE_SHARE("4")//分享
}

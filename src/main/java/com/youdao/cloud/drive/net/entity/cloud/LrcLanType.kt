package com.youdao.cloud.drive.net.entity.cloud

/**
 * 歌词语言
 */
enum class LrcLanType(val type: String, val typeName: String) {
    // 中文
    ZH("zh-CHS", "中文"),

    // 英文
    EN("en", "英文")
}

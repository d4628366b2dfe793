package com.youdao.tts.common.tts

/**
 * Language Definition
 */
sealed class OfflineTTSLang private constructor(val lang: String, val tone: String) {
    /**
     * Chinese definition
     */
    object CN : OfflineTTSLang("cn", "youxiaoqin")

    /**
     * English definition
     */
    object EN : OfflineTTSLang("en", "youxiaoke")
}

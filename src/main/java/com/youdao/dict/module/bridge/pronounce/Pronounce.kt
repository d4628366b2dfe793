package com.youdao.dict.module.bridge.pronounce

/**
 * Pass null for individuationConfig when no per-call settings apply. Only asyncPronounceByFile has
 * a default listener (VoicePlayListener.EMPTY), so file playback can be started without callbacks.
 */
interface Pronounce {
    /**
     * 异步，尝试获取链接以播放。
     * @param word 单词。
     * @param voicePlayListener 用于接收发音结果的抽象接口。
     * @param individuationConfig 发音个性化配置。
     */
    fun asyncPronounceWord(
        word: String,
        voicePlayListener: VoicePlayListener,
        individuationConfig: IndividuationConfig? = null
    )

    /**
     * [asyncPronounceWord]
     * 同上。
     * @param url 发音链接。
     */
    fun asyncPronounceByUrl(
        url: String,
        voicePlayListener: VoicePlayListener,
        individuationConfig: IndividuationConfig? = null
    )

    /**
     * [asyncPronounceWord]
     * 同上。
     * @param filePath 发音文件的本地存储地址。
     */
    fun asyncPronounceByFile(
        filePath: String,
        voicePlayListener: VoicePlayListener = VoicePlayListener.EMPTY,
        individuationConfig: IndividuationConfig? = null
    )

    /**
     * 停止发音播放。
     */
    fun stopPronouncePlayAudio()

    /**
     * 设置发音时是否显示提示。
     * @param pronounceShowToast 是否显示提示。
     */
    fun pronounceShowToast(pronounceShowToast: Boolean)
}

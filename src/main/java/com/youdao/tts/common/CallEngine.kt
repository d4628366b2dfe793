/*
 * Declares the speech engine contract the TTS layer uses to load models, feed text and pull
 * synthesized samples, plus a Factory that supplies an engine.
 */
package com.youdao.tts.common

// 定义引擎抽象接口
interface CallEngine {
    fun initAndPushText(
        lang: String,
        tone: String,
        modelBaseDir: String,
        text: String
    ): Boolean

    fun preInit(
        modelBaseDir: String,
        lang: String,
        auth_content: String
    ): Boolean

    fun release(): Boolean
    fun getWave(buf: ShortArray): Int
    fun synthStop(): Boolean

    abstract class Factory {
        abstract fun getCallEngineAdapter(): CallEngine
    }
}

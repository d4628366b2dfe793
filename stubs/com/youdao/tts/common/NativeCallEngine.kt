package com.youdao.tts.common

import android.util.Log

/**
 * Stand-in for the native offline TTS engine (the vendor's libtts library and its model files),
 * which can't be had. It loads no model, so preInit refuses and nothing is synthesized; the
 * project's code then takes its "model not initialized" paths.
 */
class NativeCallEngine : CallEngine {
    override fun initAndPushText(lang: String, tone: String, modelBaseDir: String, text: String): Boolean {
        Log.w(TAG, "native offline TTS engine not available")
        return false
    }

    override fun preInit(modelBaseDir: String, lang: String, auth_content: String): Boolean {
        Log.w(TAG, "native offline TTS engine not available")
        return false
    }

    override fun release(): Boolean = true

    override fun getWave(buf: ShortArray): Int = 0

    override fun synthStop(): Boolean = true

    class Factory : CallEngine.Factory() {
        override fun getCallEngineAdapter(): CallEngine = NativeCallEngine()
    }

    companion object {
        private const val TAG = "NativeCallEngine"
    }
}

/*
 * Public entry point for offline TTS that forwards each call unchanged to an OfflineTTSImpl built
 * from the given config. Each instance therefore starts its own handler thread, so two instances
 * queue their requests separately.
 */
package com.youdao.offlinetts

import android.content.Context
import com.youdao.tts.common.tts.IOfflineTTSFunction
import com.youdao.tts.common.tts.OfflineTTSConfig
import com.youdao.tts.common.tts.OfflineTTSLang
import com.youdao.tts.common.tts.OnModelStateListener
import com.youdao.tts.common.tts.OnStateChangedContainUUIDListener

class YDOfflineTTS(config: OfflineTTSConfig) {

    /**
     * Every public method delegates to this field; no state is kept here.
     */
    private val impl: IOfflineTTSFunction = OfflineTTSImpl(config)

    /**
     * Returns at once; loading happens later on the TTS thread.
     */
    fun initModel(mContext: Context) {
        impl.initModel(mContext)
    }

    fun releaseModel() {
        impl.releaseModel()
    }

    fun addOnModelStateListener(listener: OnModelStateListener) {
        impl.addOnModelStateListener(listener)
    }

    fun removeOnModelStateListener(listener: OnModelStateListener) {
        impl.removeOnModelStateListener(listener)
    }

    fun playTTS(
        lang: OfflineTTSLang,
        text: String,
        listener: OnStateChangedContainUUIDListener
    ) {
        impl.playTTS(lang, text, listener)
    }

    fun stopTTS() {
        impl.stopTTS()
    }

    fun pauseOrRestartTTS() {
        impl.pauseOrRestartTTS()
    }

    fun setPlaybackSpeed(speed: Float) {
        impl.setPlaybackSpeed(speed)
    }

    /**
     * Maps to IOfflineTTSFunction.preloading, which runs on the caller's thread rather than the
     * queue.
     */
    fun preloadingTTS(
        lang: OfflineTTSLang,
        text: String,
        listener: OnStateChangedContainUUIDListener?
    ) {
        impl.preloading(lang, text, listener)
    }
}

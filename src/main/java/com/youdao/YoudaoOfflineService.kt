/*
 * Speaks text through the offline engine and reports its progress to a pronouncer listener. The
 * constructor builds the engine config and loads the model right away. startPlayer keeps the
 * newest listener and tags each request with that listener's hash, so callbacks from older
 * requests are dropped. Playback state is translated by OfflineState2PronouncerState before it
 * reaches the listener. Pause, resume and playPause all call the engine's single toggle.
 */
package com.youdao

import android.content.Context
import com.youdao.luna.speaker.YoudaoTTSCode
import com.youdao.luna.speaker.tts.AbsPronounceService
import com.youdao.luna.speaker.tts.IPronouncerStateListener
import com.youdao.offlinetts.YDOfflineTTS
import com.youdao.tts.common.CallEngine
import com.youdao.tts.common.tts.OfflineTTSConfig
import com.youdao.tts.common.tts.OfflineTTSLang
import com.youdao.tts.common.tts.OnStateChangedContainUUIDListener
import com.youdao.tts.common.tts.TTSState
import java.util.concurrent.atomic.AtomicBoolean

class YoudaoOfflineService(
    private val context: Context,
    private val modelPath: String,
    private val authContent: String,
    private val isDebug: Boolean,
    private val engine: CallEngine
) : AbsPronounceService() {

    private var offlineTTS: YDOfflineTTS

    /**
     * The model loads when the service is built, so construction is already costly; ttsDestroy
     * releases the model.
     */
    init {
        val config =
            OfflineTTSConfig.Builder(
                modelBaseDir = modelPath,
                engine = engine,
                authContent = authContent,
                isDebug = isDebug
            )
                .build()

        offlineTTS = YDOfflineTTS(config)
        offlineTTS.initModel(context)
    }

    /**
     * Holds the listener of the latest startPlayer call, and clearListener sets it to null; the
     * callback filter compares uuids against this field.
     */
    private var iPronouncerStateListener: IPronouncerStateListener? = null

    override fun clearListener() {
        super.clearListener()
        iPronouncerStateListener = null
    }

    override fun startPlayer(
        text: String,
        languageCode: YoudaoTTSCode,
        iPronouncerStateListener: IPronouncerStateListener
    ) {
        // An unsupported language returns here, before the listener is stored, so that listener
        // never gets any state.
        val locale = YoudaoOfflineHelper.getLocale(languageCode) ?: return
        // 朗读
        this.iPronouncerStateListener = iPronouncerStateListener
        offlineTTS.playTTS(
            lang = locale,
            text = text,
            listener = object : OnStateChangedContainUUIDListener {
                // The uuid is the hash of the listener passed to this call, not of whatever
                // listener the field holds later.
                override fun getUUID(): Int = iPronouncerStateListener.hashCode()

                override fun onChanged(TTSState: TTSState, uuid: Int) {
                    // only react to callbacks that belong to the current listener
                    if ((this@YoudaoOfflineService.iPronouncerStateListener?.hashCode() ?: -1) == uuid) {
                        // Only PLAYING sets the flag; every other state, including BUFFERED and
                        // PAUSED, clears it.
                        if (TTSState is TTSState.PLAYING) {
                            isPlaying.set(true)
                        } else {
                            isPlaying.set(false)
                        }
                        val state = OfflineState2PronouncerState.transform(TTSState)
                        // PREPARED maps to -1 and is not sent on; all other states reach the
                        // listener.
                        if (state != -1) {
                            this@YoudaoOfflineService.iPronouncerStateListener?.onStateChanged(
                                state
                            )
                        }
                    }
                }
            },
        )
    }

    /**
     * The engine callback writes this flag and isPlaying() reads it.
     */
    internal val isPlaying = AtomicBoolean(false)

    override fun isPlaying(): Boolean {
        return isPlaying.get()
    }

    override fun stopPlayer() {
        offlineTTS.stopTTS()
    }

    /**
     * playStateListener is ignored; the call toggles the engine exactly as pause and resume do.
     */
    override fun playPause(playStateListener: IPronouncerStateListener?) {
        offlineTTS.pauseOrRestartTTS()
    }

    override fun resetPlayer() {
    }

    override fun resetListenerWhenInterrupted() {
    }

    /**
     * This is a toggle, so calling pause twice resumes playback.
     */
    override fun pause() {
        offlineTTS.pauseOrRestartTTS()
    }

    override fun resume() {
        offlineTTS.pauseOrRestartTTS()
    }

    /**
     * 重置播放速度。
     *
     *
     * 按照设定的播放语速进行播放。
     *
     * @return 是否重置成功
     */
    override fun resetPlaySpeed(): Boolean {
        // Always sets normal speed 1f and reports success without checking the engine.
        offlineTTS.setPlaybackSpeed(1f)
        return true
    }

    override fun ttsDestroy() {
        offlineTTS.releaseModel()
    }

    /**
     * url is not used; a null language, null or empty text, or a language with no offline locale
     * does nothing.
     */
    override fun preCache(text: String?, url: String?, languageCode: YoudaoTTSCode?) {
        if (languageCode != null) {
            if (text != null && text.isNotEmpty()) {
                val ttsVoiceType: OfflineTTSLang =
                    YoudaoOfflineHelper.getLocale(languageCode) ?: return
                // The preload passes null as its last argument, so no callback reports how the
                // preload ends.
                offlineTTS.preloadingTTS(ttsVoiceType, text, null)
            }
        }
    }

    override fun setPlaySpeed(speed: Float): Boolean {
        // Speed goes to the engine unchecked, and the method returns true whatever value is given.
        offlineTTS.setPlaybackSpeed(speed)
        return true
    }

}

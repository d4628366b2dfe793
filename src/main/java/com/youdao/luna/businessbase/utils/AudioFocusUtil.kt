/*
 * Keeps one process-wide helper that requests and releases transient audio focus on the music
 * stream and acts as its own focus listener. getInstance stores the application context, so the
 * singleton does not hold an Activity. Request and abandon both pass this, which lets the system
 * match the release to the request.
 */
package com.youdao.luna.businessbase.utils

import android.content.Context
import android.media.AudioManager

class AudioFocusUtil private constructor(private val context: Context) : AudioManager.OnAudioFocusChangeListener {

    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    companion object {

        private var INSTANCE: AudioFocusUtil? = null

        fun getInstance(context: Context): AudioFocusUtil {
            if (INSTANCE == null) {
                INSTANCE = AudioFocusUtil(context.applicationContext)
            }
            return INSTANCE!!
        }
    }

    fun requestAudioFocus(): Boolean {
        val resultFocus = audioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        return resultFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus() {
        audioManager.abandonAudioFocus(this)
    }

    /**
     * Focus changes reported by the system are ignored, so nothing is paused or resumed here when
     * focus is lost.
     */
    override fun onAudioFocusChange(focusChange: Int) {
    }
}

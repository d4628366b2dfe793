package com.youdao.aladdin.im.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The ringing side of a call: the repeating vibration of an incoming call and the phone's ringer mode.
 */
@SuppressLint("MissingPermission")
object SystemUtils {

    /** Vibrate 1s, pause 1s, repeated from the start until vibrateCancel. */
    private val PATTERN = longArrayOf(0, 1000, 1000)

    private var vibrator: Vibrator? = null

    @JvmStatic
    fun vibrate(context: Context) {
        val v = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!v.hasVibrator()) return
        vibrator?.cancel()
        vibrator = v
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createWaveform(PATTERN, 0))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(PATTERN, 0)
        }
    }

    @JvmStatic
    fun vibrateCancel() {
        vibrator?.cancel()
        vibrator = null
    }

    /** Whether the ringer is on (neither silent nor vibrate-only), so a ring may be played aloud. */
    @JvmStatic
    fun isRingMode(context: Context?): Boolean {
        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        return audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }
}

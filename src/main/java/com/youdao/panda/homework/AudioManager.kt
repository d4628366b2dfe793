/*
 * Wraps one process-wide audio player; init must come first, since before it every other call does
 * nothing and isPlaying returns null.
 */
package com.youdao.panda.homework

import android.content.Context
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.youdao.im.nim.YDAudioManager

object AudioManager {

    private var audioPlayer: YDAudioManager? = null
    private var context: Context? = null

    fun init(context: Context) {
        // Keeps the application context so the object never holds an activity.
        this.context = context.applicationContext
        audioPlayer = YDAudioManager()
    }

    fun startPlay(url: String, onPlayListener: OnPlayListener) {
        audioPlayer?.initAudioPlayer(context, url, onPlayListener)
        audioPlayer?.startPlayer(3)
    }

    fun stopPlay() {
        audioPlayer?.stopPlayer()
    }

    fun isPlaying(): Boolean? {
        return audioPlayer?.isPlaying
    }

}

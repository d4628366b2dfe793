/*
 * Turns the pronouncer's numeric state changes into calls on an optional VoicePlayListener,
 * forwarding prepared, error and completion events.
 */
package com.youdao.wisdom.followread

import com.youdao.dict.module.bridge.pronounce.VoicePlayListener
import com.youdao.luna.speaker.tts.IPronouncerStateListener

class VoicePlayListenerImp : IPronouncerStateListener() {

    var voicePlayListener: VoicePlayListener? = null

    // Pronouncer states: 100 prepared, 103 completed, 104/105 failed
    override fun onStateChanged(state: Int) {
        when (state) {
            100 -> voicePlayListener?.onPrepared()
            // After an error or a completion the listener is cleared, so later state changes reach
            // no one until a new listener is assigned.
            104, 105 -> {
                voicePlayListener?.onError()
                voicePlayListener = null
            }
            103 -> {
                voicePlayListener?.onComplete()
                voicePlayListener = null
            }
            else -> {
            }
        }
    }

}

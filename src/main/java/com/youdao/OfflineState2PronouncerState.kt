/*
 * Converts the offline engine's TTSState values into the integer codes that pronouncer listeners
 * receive; -1 marks a state that the service drops instead of forwarding.
 */
package com.youdao

import com.youdao.tts.common.tts.TTSState

object OfflineState2PronouncerState {
    fun transform(state: TTSState): Int {
        return when (state) {
            TTSState.PREPARED -> -1
            is TTSState.BUFFERED -> 113
            TTSState.BUFFERING -> 101
            TTSState.START -> 100
            TTSState.PLAYING -> 102
            TTSState.END -> 103
            // END and COMPLETED both map to 103, so listeners cannot tell them apart.
            TTSState.COMPLETED -> 103
            TTSState.INTERRUPTED -> 107
            TTSState.PAUSED -> 111
            is TTSState.ERROR -> {
                // An ERROR whose error field is 9 becomes 110; any other error, and any state not
                // listed above, becomes 104.
                if (state.error == 9) {
                    110
                } else {
                    104
                }
            }
            else -> 104
        }
    }
}

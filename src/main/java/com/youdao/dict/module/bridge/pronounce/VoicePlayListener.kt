/*
 * Callbacks for a playback's prepared, error and complete events. EMPTY ignores all three and is
 * the default listener for playback from a file.
 */
package com.youdao.dict.module.bridge.pronounce

interface VoicePlayListener {
    /**
     * 在播放准备完毕时触发。
     */
    fun onPrepared()

    /**
     * 在播放出错是触发。
     */
    fun onError()

    /**
     * 在播放完成时触发。
     */
    fun onComplete()

    companion object {
        val EMPTY: VoicePlayListener = object : VoicePlayListener {
            override fun onPrepared() {}
            override fun onError() {}
            override fun onComplete() {}
        }
    }
}

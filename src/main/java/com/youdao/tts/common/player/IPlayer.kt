/*
 * Playback controls shared by players; the type parameter T appears in no member.
 */
package com.youdao.tts.common.player

interface IPlayer<T> {

    fun setDataSource(filePath: String)

    fun play()

    fun pause()

    fun resume()

    fun stop()

    fun reset()

    fun destroy()

    fun setPlaybackSpeed(speed: Float):Boolean

    fun isPlaying(): Boolean

    fun isPaused(): Boolean

}

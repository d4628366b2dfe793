package com.youdao.repeat.score.recorder

/**
 * Callbacks a recorder drives in order: parameters, then start, then frames as data is read, and
 * finally stop or an error.
 */
interface AudioListener {

    /**
     * 音频初始化成功
     */
    fun onStart()

    /**
     * 音频录制的采样率和通道数
     */
    fun onPreparedParams(sampleRate: Int, channelCount: Int)

    /**
     * 音频数据处理
     */
    fun onAudioFrame(audioChunk: AudioChunk)

    /**
     * 录制停止
     */
    fun onStopAndRelease()

    /**
     * 录制出错
     */
    fun onError(exception: Exception)
}

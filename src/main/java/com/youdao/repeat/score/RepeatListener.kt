package com.youdao.repeat.score

import java.io.File

/**
 * Events of one scoring session: recording started and finished, volume, score results (the last
 * one with isLast and the recorded WAV file) and failure.
 */
interface RepeatListener {
    fun onStartRecording()
    fun onFinishedRecording()
    fun onVolumeChanged(percent: Float)
    fun onSuccess(result: String, isLast: Boolean, file: File?)
    fun onError(error: RepeatError, throwable: Throwable?)
}

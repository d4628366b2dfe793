/*
 * Callbacks a recorder uses to report its start, stop, audio chunks, errors and volume.
 */
package com.youdao.ydasr.recorder

interface RecorderListener {
    fun onStartRecord()
    fun onStopRecord()
    fun onNext(bytes: ByteArray)
    fun onError(s: String)
    fun onVolumeChange(volume: Float)
}

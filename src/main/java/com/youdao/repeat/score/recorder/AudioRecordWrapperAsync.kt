/*
 * Records audio on a dedicated HandlerThread by driving an AudioRecordWrapper, forwarding its
 * callbacks to the caller's listener and, when a file is given, writing each frame into a WAV
 * file. start() queues the wrapper's creation on the worker thread. stopAndRelease() and cleanup
 * run at the front of that queue, so they go ahead of pending tasks. The internal listener opens
 * the WAV on start, writes every chunk, and closes it on stop or error before calling
 * cancelAndCleanup().
 */
package com.youdao.repeat.score.recorder

import android.media.AudioFormat
import android.os.Handler
import android.os.HandlerThread

import com.youdao.repeat.score.utils.AudioWavFile

import java.io.File

/**
 * async wrapper of AudioRecordWrapper, recording is started on a worker thread
 */
class AudioRecordWrapperAsync @JvmOverloads constructor(
        private val audioFile: File? = null,
        listener: AudioListener,
        private val audioType: AudioType = AudioType.PCM_16K,
        private val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
        private val channelCount: Int = 1,
        val frameBufferMills: Int = PCM_BUFFER_LENGTH_MILLS
) {

    /**
     * Only assigned on the worker thread; null before start and after cleanup.
     */
    private var recordWrapper: AudioRecordWrapper? = null

    /**
     * Created and started on first access, usually through workerHandler.
     */
    private val workerThread by lazy {
        HandlerThread(AudioRecordWrapperAsync::class.simpleName).apply {
            start()
        }
    }

    private val workerHandler by lazy {
        Handler(workerThread.looper)
    }

    /**
     * Null when no audioFile was given, so every audioWavFile?. call then does nothing; for
     * PCM_16K the header gets 16 bits, 16000 Hz.
     */
    private val audioWavFile by lazy {
        audioFile?.let {
            AudioWavFile(audioType.bitsPerSample(), audioType.sampleRateInHz, channelCount, it)
        }
    }

    /**
     * Cleared by cancelAndCleanup so the caller gets no further callbacks.
     */
    private var realListener: AudioListener? = listener
    private val internalListener = object : AudioListener {
        override fun onPreparedParams(sampleRate: Int, channelCount: Int) {
            realListener?.onPreparedParams(sampleRate, channelCount)
        }

        override fun onStart() {
            audioWavFile?.open()
            realListener?.onStart()
        }

        override fun onAudioFrame(chunk: AudioChunk) {
            audioWavFile?.write(chunk.toBytes())
            realListener?.onAudioFrame(chunk)
        }

        // Closes the file and notifies the caller before tearing down.
        override fun onStopAndRelease() {
            audioWavFile?.close()
            realListener?.onStopAndRelease()
            cancelAndCleanup()
        }

        override fun onError(exception: Exception) {
            audioWavFile?.close()
            realListener?.onError(exception)
            cancelAndCleanup()
        }
    }

    fun start() {
        workerHandler.post {
            // Repeated start() calls create only one wrapper.
            if (recordWrapper == null) {
                recordWrapper = AudioRecordWrapper(internalListener, audioType, channelConfig, channelCount, frameBufferMills)
                recordWrapper?.start()
            }
        }
    }

    fun stopAndRelease() {
        workerHandler.postAtFrontOfQueue {
            recordWrapper?.stopAndRelease()
        }
    }

    fun cancelAndCleanup() {
        realListener = null
        recordWrapper?.cancelAndCleanup()
        recordWrapper = null
        // If start() was never called, this access creates and starts the thread, so the quit
        // below still runs.
        if (!workerThread.isAlive) {
            return
        }
        workerHandler.postAtFrontOfQueue {
            audioWavFile?.close()
            workerThread.quit()
        }
    }
}

/*
 * Records from the default audio source and delivers the audio to an AudioListener in fixed-size
 * byte chunks. start() reports the parameters and the start, reads one chunk at once, and reposts
 * that read on a Handler every bufferLengthInMs. It also registers a marker listener, and both
 * routes go through onMarkerReached, which cancels the pending post before reading so reads don't
 * stack up. stopAndRelease() flushes one last chunk and reports the stop, and every error path
 * calls cancelAndCleanup(). Clearing the listener marks the wrapper as finished; every public call
 * then returns early, so an instance cannot be restarted.
 */
package com.youdao.repeat.score.recorder

import android.media.AudioFormat.CHANNEL_IN_MONO
import android.media.AudioRecord
import android.media.AudioRecord.ERROR
import android.media.AudioRecord.ERROR_BAD_VALUE
import android.media.AudioRecord.OnRecordPositionUpdateListener
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

/**
 * 目前使用的参数：
 * 1、采样率16000
 * 2、16bit采样
 * 3、通道数1
 */
class AudioRecordWrapper(
    listener: AudioListener,
    private val audioType: AudioType = AudioType.PCM_16K,
    private val channelConfig: Int = CHANNEL_IN_MONO,
    private val channelCount: Int = 1,
    /**
     * Buffer length in milliseconds
     */
    private val bufferLengthInMs: Int = 200
) {
    /**
     * Bound to the Looper of the thread that first touches it, or the main Looper if that thread
     * has none; reads run there and block it while AudioRecord.read waits for data.
     */
    private val periodicHandler by lazy {
        Handler(Looper.myLooper() ?: Looper.getMainLooper())
    }
    private val bufferSize by lazy {
        bufferSizeInBytes
    }
    private val recorder: AudioRecord by lazy {
        AudioRecord(
            MediaRecorder.AudioSource.DEFAULT,
            audioType.sampleRateInHz,
            channelConfig,
            audioType.audioFormat,
            bufferSize
        )
    }

    private var realListener: AudioListener? = listener

    private val periodicReadRunnable: Runnable = Runnable {
        readBufferListener.onMarkerReached(recorder)
    }

    private val readBufferListener = object : OnRecordPositionUpdateListener {
        override fun onMarkerReached(recorder: AudioRecord) {
            if (realListener == null) {
                return
            }
            periodicHandler.removeCallbacks(periodicReadRunnable)
            // Sets the position marker so the system can also call back; AudioRecord measures this
            // marker in frames.
            recorder.notificationMarkerPosition = bufferSize
            readAudioChunk()?.let {
                realListener?.onAudioFrame(it)
            }
            // Re-arms the timed read so chunks keep coming even if no marker callback arrives.
            periodicHandler.postDelayed(periodicReadRunnable, bufferLengthInMs.toLong())
        }

        override fun onPeriodicNotification(recorder: AudioRecord) {
        }
    }

    @Synchronized
    fun start() {
        if (realListener == null) {
            return
        }
        // A failed AudioRecord construction, for example without record permission, leaves it
        // uninitialized; this reports the error and releases the recorder.
        if (recorder.state != AudioRecord.STATE_INITIALIZED) {
            realListener?.onError(RuntimeException("AudioRecord初始化错误"))
            cancelAndCleanup()
            return
        }
        // A second start while already recording is ignored.
        if (recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            return
        }
        realListener?.onPreparedParams(audioType.sampleRateInHz, channelCount)
        realListener?.onStart()
        recorder.setRecordPositionUpdateListener(readBufferListener)
        recorder.startRecording()
        // Reads the first chunk immediately, which also schedules the periodic reads.
        readBufferListener.onMarkerReached(recorder)
    }

    @Synchronized
    fun stopAndRelease() {
        if (realListener == null) {
            return
        }
        // Cancels the pending timed read before the final flush, so no read is scheduled after
        // release.
        periodicHandler.removeCallbacks(periodicReadRunnable)
        readAudioChunk()?.let {
            realListener?.onAudioFrame(it)
        }
        realListener?.onStopAndRelease()
        cancelAndCleanup()
    }

    @Synchronized
    fun cancelAndCleanup() {
        realListener = null
        // stop() is only called on an initialized recorder, while release() always runs.
        if (recorder.state == AudioRecord.STATE_INITIALIZED) {
            recorder.stop()
        }
        recorder.release()
    }

    private fun readAudioChunk(): AudioChunk? {
        realListener ?: return null
        var totalRead = 0
        // 申请buffer，长度为缓存的音频数据长度
        val buffer = ByteArray(bufferSize)
        var length = bufferSize
        // 将长度为缓存的音频数据读取到buffer里面
        do {
            val readCval = recorder.read(buffer, totalRead, length)
            if (readCval < 0) {
                break
            }
            totalRead += readCval
            length -= readCval
        } while (length > 0)
        // 读取到音频数据，如果失败，释放录制资源
        if (totalRead <= 0) {
            realListener?.onError(RuntimeException("AudioRecord#read $totalRead"))
            cancelAndCleanup()
            return null
        }
        var bytes = buffer
        // 音频数据未读够长度时，只保留实际读取的部分
        if (totalRead < bufferSize) {
            bytes = createSubArray(buffer, 0, totalRead)
        }
        // Only bytes are passed, so the shorts and volume are derived later when first asked for.
        return AudioChunk(bytes)
    }

    /**
     * 取bufferLengthInMs对应的长度与系统最小缓存长度中的较大者
     */
    private val bufferSizeInBytes: Int
        get() {
            // With 2-byte samples at 16000 Hz, 200 ms and 1 channel this is 2*16000*200*1/1000 =
            // 6400 bytes.
            val bufferSize = (audioType.sampleSizeInBytes * audioType.sampleRateInHz *
                    bufferLengthInMs * channelCount / 1000)
            val minBuffer = AudioRecord.getMinBufferSize(
                audioType.sampleRateInHz,
                channelConfig,
                audioType.audioFormat
            )
            // Uses the larger of the two sizes, and the computed size when the minimum query
            // returns an error.
            return if (minBuffer == ERROR
                || minBuffer == ERROR_BAD_VALUE
                || minBuffer <= bufferSize
            ) {
                bufferSize
            } else {
                minBuffer
            }
        }

    private fun createSubArray(input: ByteArray, offset: Int, length: Int): ByteArray {
        var lengthNew = length
        // Shortens the length so the copy never runs past the end of the input.
        if (offset + lengthNew > input.size) {
            lengthNew = input.size - offset
        }
        val returnArray = ByteArray(lengthNew)
        System.arraycopy(input, offset, returnArray, 0, lengthNew)
        return returnArray
    }
}

/*
 * Records microphone audio through a native library on one background HandlerThread, regrouping
 * samples into fixed-length frames that go to a listener and, optionally, a WAV file. start
 * creates the thread and posts setup; once the native stream starts, readAudio reposts itself to
 * pull samples, mergeAudio packs them into frames and writeAudio delivers them. stopAndRelease
 * flushes the partial frame before stopping, while cancelAndRelease drops the listener first,
 * which halts the read loop, then clears the shared state on the worker thread.
 */
package com.youdao.repeat.score.recorder

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.HandlerThread
import com.youdao.repeat.score.utils.AudioWavFile
import java.io.File

object OboeRecorder {
    /**
     * Created lazily by start and nulled during release, so a later start builds a new thread.
     */
    private var workerHandler: Handler? = null
    private var maxBuffer: ShortArray? = null
    /**
     * Volatile because cancelAndRelease clears it from the caller's thread while the worker reads
     * it; non-null marks an active session.
     */
    @Volatile
    private var audioListener: AudioListener? = null
    /**
     * Frame being filled by mergeAudio; frameBufferIndex is the next write slot and
     * frameBufferSize its length in samples.
     */
    private var frameBuffer: ShortArray? = null
    private var frameBufferIndex = 0
    private var frameBufferSize = 0
    private var audioWavFile: AudioWavFile? = null
    private var outputSampleRate: Int = 16000
    private val loopAudioRunnable: () -> Unit = { readAudio() }

    @Synchronized
    fun start(
        context: Context,
        listener: AudioListener,
        enableEarReturn: Boolean = true,
        // 帧时长
        frameBufferMills: Int = 200,
        file: File? = null,
    ) {
        if (workerHandler == null) {
            workerHandler = Handler(
                HandlerThread(OboeRecorder::class.simpleName).apply { start() }.looper
            )
        }
        workerHandler?.post {
            // A second start while a session is active is ignored.
            if (audioListener != null) return@post
            audioListener = listener
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // With ear return the stream runs at the device output rate; otherwise it runs at
            // 16000 Hz.
            val sampleRate = if (enableEarReturn) {
                val sampleRateStr =
                    audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
                sampleRateStr.toInt()
            } else {
                16000
            }

            audioListener?.onPreparedParams(outputSampleRate, OboeRecorderJNI.CHANNEL_COUNT_MONO)
            val framesPerBurstStr =
                audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
            val framesPerBurst = framesPerBurstStr.toInt()
            OboeRecorderJNI.setDefaultStreamValuesNative(
                sampleRate,
                framesPerBurst,
                OboeRecorderJNI.CHANNEL_COUNT_MONO,
            )
            // Lets the native side end the session through the same flush-and-release path a
            // caller uses.
            OboeRecorderJNI.jniListener = object : OboeRecorderJNI.JNIListener {
                override fun stopFromNative() {
                    stopAndRelease()
                }

            }
            val ret = OboeRecorderJNI.start(enableEarReturn)
            if (ret) {
                audioListener?.onStart()
                // Samples per frame: at 16000 Hz, 16 bits, mono and 200 ms this is
                // 16000*16*1*200/1000/8/2 = 3200 shorts.
                frameBufferSize =
                    outputSampleRate * OboeRecorderJNI.BITS_PER_SAMPLE * OboeRecorderJNI.getChannelCount() * frameBufferMills / 1000 / 8 / 2
                maxBuffer = ShortArray(OboeRecorderJNI.getMaxBufferSize())
                file?.also {
                    audioWavFile = AudioWavFile(
                        OboeRecorderJNI.BITS_PER_SAMPLE,
                        outputSampleRate,
                        OboeRecorderJNI.getChannelCount(),
                        it
                    )
                    audioWavFile?.open()
                }
                // Runs the first read inline; each read then reposts itself on the worker.
                loopAudioRunnable()

            } else {
                audioListener?.onError(RuntimeException("开启录音失败"))
            }
        }
    }

    @Synchronized
    fun stopAndRelease() {
        workerHandler?.post {
            // Sends the remaining partial frame, trimmed to its filled length, before the stream
            // and file are closed.
            if (frameBuffer != null && frameBufferIndex > 0) {
                val tmp =
                    if (frameBufferIndex >= frameBuffer!!.size - 1) frameBuffer!! else frameBuffer!!.copyOf(
                        frameBufferIndex
                    )
                writeAudio(tmp)
            }
            stopRecord()
            audioListener?.onStopAndRelease()
            cancelAndRelease()
        }
    }

    @Synchronized
    fun cancelAndRelease() {
        // Cleared at once rather than on the worker, so readAudio stops on its next pass even
        // before the cleanup block runs.
        audioListener = null
        workerHandler?.removeCallbacks(loopAudioRunnable)
        // Posted at the front of the queue so cleanup runs before any already queued read;
        // quitting the looper ends the worker thread.
        workerHandler?.postAtFrontOfQueue {
            stopRecord()
            OboeRecorderJNI.jniListener = null
            audioWavFile = null
            workerHandler?.looper?.quit()
            workerHandler = null
            maxBuffer = null
            frameBuffer = null
            frameBufferIndex = 0
            frameBufferSize = 0
        }
    }


    private fun stopRecord() {
        OboeRecorderJNI.stop()
        audioWavFile?.close()
    }

    private fun readAudio() {
        // Ends the loop once release has cleared the listener or the buffer.
        if (audioListener == null || maxBuffer == null) return
        val length = OboeRecorderJNI.read(maxBuffer!!, outputSampleRate)
        if (length > 0) {
            mergeAudio(maxBuffer!!, length)
        }
        // 继续执行
        workerHandler?.post(loopAudioRunnable)
    }

    private fun mergeAudio(srcArray: ShortArray, size: Int) {
        // A size of zero or less, as before start sets it, passes each read straight through
        // without framing.
        if (frameBufferSize <= 0) {
            writeAudio(srcArray.copyOf(size))
            return
        }
        for (i in 0 until size) {
            if (frameBuffer == null) {
                frameBufferIndex = 0
                frameBuffer = ShortArray(frameBufferSize)
            }
            if (frameBufferIndex >= frameBuffer!!.size - 1) {
                writeAudio(frameBuffer!!)
                frameBufferIndex = 0
                frameBuffer = ShortArray(frameBufferSize)
            }
            frameBuffer!![frameBufferIndex++] = srcArray[i]
            // A full frame is delivered and the buffer set to null, so the next sample allocates a
            // fresh one and delivered arrays are never reused.
            if (frameBufferIndex >= frameBuffer!!.size - 1) {
                writeAudio(frameBuffer!!)
                frameBufferIndex = 0
                frameBuffer = null
            }
        }
    }


    private fun writeAudio(audioArray: ShortArray) {
        val audioChunk = AudioChunk(null, audioArray, null)
        // The chunk goes to the WAV file, when one was given, before the listener sees it.
        audioWavFile?.write(audioChunk.toBytes())
        audioListener?.onAudioFrame(audioChunk)
    }
}

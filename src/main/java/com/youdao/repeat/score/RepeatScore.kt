/*
 * Runs pronunciation scoring sessions. start creates a Session, which starts a recorder: the
 * native one when it is requested and loadable, otherwise AudioRecordWrapperAsync. Once the
 * recorder reports its sample rate and channel count, the Session opens an AudioScore connection
 * that receives every later audio frame. Recorder and scoring callbacks reach the RepeatListener
 * through a main-thread Handler that reads the session's listener only when each posted block
 * runs, so clearing the listener silences everything still queued. A session ends with its last
 * result or with cancel, which any recording or scoring failure triggers.
 */
package com.youdao.repeat.score

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.youdao.repeat.score.log.RepeatLogManager
import com.youdao.repeat.score.recorder.AudioChunk
import com.youdao.repeat.score.recorder.AudioListener
import com.youdao.repeat.score.recorder.AudioRecordWrapperAsync
import com.youdao.repeat.score.recorder.OboeRecorder
import com.youdao.repeat.score.recorder.OboeRecorderJNI
import com.youdao.repeat.score.service.AudioScore
import com.youdao.repeat.score.service.ScoreListener
import com.youdao.repeat.score.service.ScoreStatus
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Pronunciation scoring: records the user reading a text, streams the audio to the scoring
 * service and reports its results. init sets the context and the host's bridge (keys, logging).
 */
object RepeatScore {

    data class ServerKey(val appKey: String, val appSecret: String, val isOnline: Boolean)

    /**
     * Implemented by the host app.
     */
    interface Bridge {
        fun serverKey(): ServerKey
        fun enableLogcat(): Boolean = false
    }

    /**
     * Used by bridge() when init has not been called.
     */
    private val defaultBridge = object : Bridge {
        override fun serverKey() = ServerKey("YOUR_APP_KEY", "YOUR_APP_SECRET", true)
    }

    @JvmStatic
    var applicationContext: Context? = null
        private set
    private var bridge: Bridge? = null

    /**
     * One client shared by all sessions, built on first use: 10 s to connect, 30 s per read.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Whether the native low-latency recorder (libOboeRecorder) could be loaded. */
    private val oboeLoaded: Boolean by lazy {
        // Calls into the native library once. Any Throwable, including a failure to load it, turns
        // into false, and lazy keeps the answer, so the check runs only once per process.
        try {
            OboeRecorderJNI.getChannelCount()
            true
        } catch (t: Throwable) {
            false
        }
    }

    private fun oboeAvailable() = oboeLoaded

    @JvmStatic
    fun init(context: Context, bridge: Bridge) {
        // Keeps the application context rather than the given one, and falls back to the given
        // context when it has none.
        applicationContext = context.applicationContext ?: context
        this.bridge = bridge
    }

    @JvmStatic
    fun bridge(): Bridge = bridge ?: defaultBridge

    /**
     * Starts recording and scoring [text]. Listener calls come on the main thread. With [useOboe]
     * the low-latency native recorder is used.
     */
    @JvmStatic
    @JvmOverloads
    fun start(
        context: Context,
        text: String,
        listener: RepeatListener,
        useOboe: Boolean = false,
        vadBegin: Int = ScoreStatus.VadLimit.MAX,
        vadEnd: Int = ScoreStatus.VadLimit.MAX
    ): Session {
        // Lets start work without init: the first start supplies the context, and a later init
        // still replaces it.
        if (applicationContext == null) {
            applicationContext = context.applicationContext ?: context
        }
        // The session starts recording before it is returned; keep the result to call stop or
        // cancel.
        return Session(context, text, listener, useOboe, vadBegin, vadEnd).also { it.start() }
    }

    /**
     * One recording and scoring run.
     */
    class Session internal constructor(
        private val context: Context,
        private val text: String,
        repeatListener: RepeatListener,
        useOboe: Boolean,
        private val vadBegin: Int,
        private val vadEnd: Int
    ) {
        /**
         * Volatile because it is cleared on the main thread and by cancel while other threads post
         * through it; once it is null, every queued callback does nothing.
         */
        @Volatile
        private var listener: RepeatListener? = repeatListener
        private val audioFile: File? = RepeatLogManager.audioFile()
        private var audioScore: AudioScore? = null
        private var recorder: AudioRecordWrapperAsync? = null
        @Volatile
        private var recordingFinished = false
        /**
         * Falls back to the Java recorder when the native library is not available, even if the
         * caller asked for it.
         */
        private val useOboe = useOboe && oboeAvailable()

        private fun post(block: (RepeatListener) -> Unit) {
            // The listener is read when the block runs on the main thread, not when it is posted,
            // so anything still queued after cancel is dropped.
            mainHandler.post { listener?.let(block) }
        }

        private val scoreListener = object : ScoreListener {
            override fun onConnect() {
            }

            override fun onSuccess(result: String, isLast: Boolean) {
                // Only the last result carries the recorded file; earlier results get null.
                post { it.onSuccess(result, isLast, if (isLast) audioFile else null) }
                if (isLast) {
                    stopRecorder()
                    // This is posted rather than set directly so that it runs after the onSuccess
                    // post above. The main queue runs them in order, so the listener receives the
                    // last result and only then is cleared.
                    mainHandler.post { listener = null }
                }
            }

            override fun onFailure(error: RepeatError, throwable: Throwable?) {
                RepeatLogManager.writeLine("评测失败 $error ${throwable?.message ?: ""}")
                // Reports the error and then cancels, both on the main thread, so the listener
                // hears onError before cancel clears it.
                mainHandler.post {
                    listener?.onError(error, throwable)
                    cancel()
                }
            }
        }

        private val audioListener = object : AudioListener {
            override fun onStart() {
                post { it.onStartRecording() }
            }

            override fun onPreparedParams(sampleRate: Int, channelCount: Int) {
                // The scoring connection can only be opened once the recorder knows its sample
                // rate and channel count; until then audioScore is null and frames are not sent.
                audioScore = AudioScore(text, sampleRate, channelCount, vadBegin, vadEnd, okHttpClient, scoreListener).also {
                    it.start()
                }
            }

            override fun onAudioFrame(audioChunk: AudioChunk) {
                // After cancel, audioScore is null, so later frames are not sent, and their volume
                // posts find a cleared listener and do nothing.
                audioScore?.sendAudio(audioChunk.toBytes())
                val volume = audioChunk.getVolume()
                post { it.onVolumeChanged(volume) }
            }

            override fun onStopAndRelease() {
                // Marks the recorder as released, so a later stop or final result does not release
                // it again.
                recordingFinished = true
                audioScore?.stop()
                post { it.onFinishedRecording() }
            }

            override fun onError(exception: Exception) {
                RepeatLogManager.writeLine("录音失败 ${exception.message}")
                mainHandler.post {
                    listener?.onError(RepeatError.RECORD_ERROR, exception)
                    cancel()
                }
            }
        }

        internal fun start() {
            RepeatLogManager.writeStart("开始评测 $text")
            if (useOboe) {
                OboeRecorder.start(context, audioListener, file = audioFile)
            } else {
                recorder = AudioRecordWrapperAsync(audioFile, audioListener).also { it.start() }
            }
        }

        private fun stopRecorder() {
            // Returns early once the recorder has reported onStopAndRelease.
            if (recordingFinished) {
                return
            }
            if (useOboe) {
                OboeRecorder.stopAndRelease()
            } else {
                recorder?.stopAndRelease()
            }
        }

        /** Ends the recording; the service then sends the final result. */
        fun stop() {
            stopRecorder()
        }

        /** Drops the session: no more listener calls, recording and connection closed. */
        fun cancel() {
            // Cleared first, so nothing already queued, and nothing posted during the release
            // below, reaches the caller.
            listener = null
            if (useOboe) {
                OboeRecorder.cancelAndRelease()
            } else {
                recorder?.cancelAndCleanup()
            }
            audioScore?.cancel()
            audioScore = null
        }
    }
}

/*
 * Serialises offline TTS work onto one dedicated HandlerThread. initModel, releaseModel, playTTS
 * and stopTTS only post messages, and handlerCallback runs them against the wrapped
 * OfflineTTSFunctionImpl in queue order. preloading, interrupt, pauseOrRestartTTS, the speed
 * setter and the listener methods skip the queue and call the player directly on the caller's
 * thread. Play and stop first drop queued plays, and init and release drop everything queued, so
 * only the newest request of those kinds survives.
 */
package com.youdao.offlinetts

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.youdao.tts.common.OfflineTTSFunctionImpl
import com.youdao.tts.common.log.KLog
import com.youdao.tts.common.tts.IOfflineTTSFunction
import com.youdao.tts.common.tts.OfflineTTSConfig
import com.youdao.tts.common.tts.OfflineTTSLang
import com.youdao.tts.common.tts.OnModelStateListener
import com.youdao.tts.common.tts.OnStateChangedContainUUIDListener

class OfflineTTSImpl(config: OfflineTTSConfig) : IOfflineTTSFunction {
    /**
     * Shared by the handler thread and by direct calls from other threads.
     */
    private val ttsPlayer: IOfflineTTSFunction = OfflineTTSFunctionImpl(config)

    companion object {
        private const val MSG_INIT = 1
        private const val MSG_RELEASE = 2
        private const val MSG_PLAY = 3
        private const val MSG_STOP = 4
    }

    /**
     * Catches every Throwable and only logs it, so one failing step does not end the looper
     * thread. Returning true stops the Handler from also calling its own handleMessage.
     */
    private val handlerCallback = Handler.Callback { msg ->
        try {
            when (msg.what) {
                MSG_INIT -> {
                    ttsPlayer.initModel(msg.obj as Context)
                }

                MSG_PLAY -> {
                    // The cast holds because playTTS is the only sender of MSG_PLAY, and it always
                    // posts this Triple.
                    val (lang, text, listener) = @Suppress("UNCHECKED_CAST") (msg.obj as Triple<OfflineTTSLang, String, OnStateChangedContainUUIDListener>)
                    // 在阻塞播放前先中断上一个播放
                    interrupt()
                    ttsPlayer.playTTS(lang, text, listener)
                }

                MSG_STOP -> {
                    ttsPlayer.stopTTS()
                }

                MSG_RELEASE -> {
                    ttsPlayer.releaseModel()
                }
            }
        } catch (throwable: Throwable) {
            KLog.e("Thread is ${Thread.currentThread().name} , ${throwable.message}")
        }
        return@Callback true
    }

    /**
     * Assigned in init; declared after handlerCallback so the callback is already built when init
     * reads it.
     */
    private var mHandler: Handler

    init {
        // The thread is started before the Handler is made, because HandlerThread has no looper
        // until it runs.
        val ttsHandlerThread = TTSHandlerThread("OfflineTTS-Thread")
        ttsHandlerThread.start()
        mHandler = ttsHandlerThread.getThreadHandler(handlerCallback)
    }

    override fun initModel(context: Context) {
        // Any pending play, stop or release is discarded, so an init posted after a release
        // cancels that release if it has not yet run.
        removeAllMsg()
        // Only the application context is queued, so the message never holds a shorter-lived
        // context.
        sendMsg(MSG_INIT, obj = context.applicationContext)
    }

    override fun releaseModel() {
        removeAllMsg()
        sendMsg(MSG_RELEASE)
    }

    override fun playTTS(
        lang: OfflineTTSLang,
        text: String,
        listener: OnStateChangedContainUUIDListener
    ) {
        KLog.d("playTTS")
        // 若已在queue中有播放消息的话，则移除后加到tail
        mHandler.removeMessages(MSG_PLAY)
        sendMsg(
            MSG_PLAY,
            obj = Triple(lang, text, listener)
        )
    }

    override fun preloading(
        lang: OfflineTTSLang,
        text: String,
        listener: OnStateChangedContainUUIDListener?
    ) {
        KLog.d("preloadingTTS")
        ttsPlayer.preloading(lang, text, listener)
    }

    override fun stopTTS() {
        KLog.d("stopTTS")
        // Queued but unstarted plays are dropped; a play already running is not cancelled by this
        // line.
        mHandler.removeMessages(MSG_PLAY)
        sendMsg(MSG_STOP)
    }

    override fun interrupt() {
        ttsPlayer.interrupt()
    }

    override fun pauseOrRestartTTS() {
        KLog.d("restartOrPauseTTS")
        ttsPlayer.pauseOrRestartTTS()
    }

    override fun setPlaybackSpeed(speed: Float) {
        ttsPlayer.setPlaybackSpeed(speed)
    }

    override fun addOnModelStateListener(listener: OnModelStateListener) {
        ttsPlayer.addOnModelStateListener(listener)
    }

    override fun removeOnModelStateListener(listener: OnModelStateListener) {
        ttsPlayer.removeOnModelStateListener(listener)
    }


    /**
     * Every caller keeps the defaults, so messages go out at once with arg1 and arg2 at 0.
     */
    private fun sendMsg(msg: Int, arg1: Int = 0, arg2: Int = 0, obj: Any? = null, delay: Int = 0) {
        val message = mHandler.obtainMessage(msg, arg1, arg2, obj)
        mHandler.sendMessageDelayed(message, delay.toLong())
    }

    private fun removeAllMsg() {
        // A null token matches every queued callback and message of this Handler.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The default priority of 0 equals Process.THREAD_PRIORITY_DEFAULT.
     */
    class TTSHandlerThread(name: String, priority: Int = 0) :
        HandlerThread(name, priority) {
        /**
         * Must be called after start(); before that, looper is null.
         */
        fun getThreadHandler(callback: Handler.Callback) = Handler(looper, callback)
    }
}

/*
 * Implements offline text-to-speech on top of a CallEngine: initModel preloads the engine and
 * builds a TTSProductFactory, and playTTS either plays cached audio or has the factory synthesize
 * a wav file that then goes to YDMediaPlayer. Pause, stop and interrupt drive the same player and
 * the one pending synthesis task. Every playback state change passes through setCurrentState,
 * which records currentState at once and notifies the current listener later on the main thread.
 * initModel must succeed before any playback method does more than report an error or return.
 */
package com.youdao.tts.common

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.youdao.tts.common.log.KLog
import com.youdao.tts.common.player.YDMediaPlayer
import com.youdao.tts.common.tts.IOfflineTTSFunction
import com.youdao.tts.common.tts.OfflineTTSConfig
import com.youdao.tts.common.tts.OfflineTTSLang
import com.youdao.tts.common.tts.OnModelStateListener
import com.youdao.tts.common.tts.OnStateChangedContainUUIDListener
import com.youdao.tts.common.tts.OnStateChangedListener
import com.youdao.tts.common.tts.TTSModelState
import com.youdao.tts.common.tts.TTSState
import java.io.File
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Future

internal class OfflineTTSFunctionImpl(
    private val config: OfflineTTSConfig
) : IOfflineTTSFunction {
    private var productFactory: TTSProductFactory? = null
    private var task: Future<TTSProductTask>? = null
    /**
     * Backed by a WeakHashMap, so a listener held nowhere else can be collected and stop receiving
     * callbacks; adding the same listener twice keeps one entry.
     */
    private val modelStateListeners: MutableSet<OnModelStateListener> =
        Collections.newSetFromMap<OnModelStateListener>(WeakHashMap<OnModelStateListener, Boolean>())
    /**
     * Becomes INITIALIZED only after a successful preInit and returns to IDLE only after a
     * successful release; while IDLE, playback calls bail out.
     */
    private var modelState: TTSModelState = TTSModelState.IDLE
    private var currentState: TTSState = TTSState.IDLE
    /**
     * The single playback listener that receives state posts; a newer playTTS replaces it and
     * terminal states clear it.
     */
    private var listener: OnStateChangedContainUUIDListener? = null
    private val player: YDMediaPlayer by lazy { YDMediaPlayer() }
    /**
     * Model listener callbacks and playback state notifications are posted here, so they run on
     * the main thread in posting order.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        KLog.setDebug(config.isDebug)
    }

    private fun setCurrentState(value: TTSState) {
        // Notification is only queued while currentState changes at once, so stopTTS and interrupt
        // see the new value before the listener does.
        postCurrentState(value)
        currentState = value
    }

    override fun initModel(context: Context) {
        // Calls after a successful init do nothing; after a failed preInit the state stays IDLE,
        // so a later call tries again.
        if (this.modelState == TTSModelState.IDLE) {
            val initSucceed = this.config.engine.preInit(config.modelBaseDir, config.lang, config.authContent ?: "")
            if (initSucceed) {
                this.modelState = TTSModelState.INITIALIZED
                for (listener in modelStateListeners) {
                    postMainThread { listener.onInit() }
                }
            } else {
                for (listener in modelStateListeners) {
                    postMainThread { listener.onError(2) }
                }
            }
            // The factory is built even when preInit failed and is kept across retries, since it
            // is only created while null.
            if (this.productFactory == null) {
                this.productFactory = TTSProductFactory.createFactory(
                    engine = config.engine,
                    mContext = context,
                    modelBaseDir = config.modelBaseDir,
                    cacheDirPath = config.cacheDirPath,
                    cacheMaxSize = config.cacheMaxSize
                )
            }
        }
    }

    override fun releaseModel() {
        if (this.modelState != TTSModelState.IDLE) {
            // On a failed release the model state and the factory are both kept, so releaseModel
            // can be called again.
            val destroySucceed = this.config.engine.release()
            if (destroySucceed) {
                this.modelState = TTSModelState.IDLE
                for (listener in modelStateListeners) {
                    postMainThread { listener.onRelease() }
                }
                this.productFactory?.destroyFactory()
                this.productFactory = null
            } else {
                for (listener in modelStateListeners) {
                    postMainThread { listener.onError(5) }
                }
            }
        }
    }

    override fun addOnModelStateListener(listener: OnModelStateListener) {
        this.modelStateListeners.add(listener)
    }

    override fun removeOnModelStateListener(listener: OnModelStateListener) {
        if (this.modelStateListeners.contains(listener)) {
            this.modelStateListeners.remove(listener)
        }
    }

    override fun playTTS(
        lang: OfflineTTSLang,
        text: String,
        listener: OnStateChangedContainUUIDListener
    ) {
        // checkModelInit is true while the model is IDLE; this error goes straight to the given
        // listener on the calling thread, and the stored listener is left as it was.
        if (this.checkModelInit()) {
            listener.onChanged(
                state = TTSState.ERROR(2, "model is not init"),
                uuid = listener.getUUID()
            )
            return
        }
        KLog.d("OfflineTTSFunctionImpl:: playTTS $text")
        KLog.d("${listener.hashCode()}        listener prepare setValue:: $text")
        // The listener swap is posted before any state post below, and the handler runs posts in
        // order, so PREPARED and later states reach this new listener, not the previous one.
        postMainThread {
            KLog.d("${listener.hashCode()}        listener real setValue:: $text")
            this.listener = listener
        }
        if (this.productFactory == null) {
            setCurrentState(TTSState.ERROR(2, "productFactory is null"))
            return
        } else {
            setCurrentState(TTSState.PREPARED)
        }
        // A cache hit skips synthesis: BUFFERED is reported with the cached path and that file is
        // played directly.
        val cacheAudioFile = this.productFactory?.getCacheAudioFile(text = text)
        if (cacheAudioFile != null) {
            setCurrentState(TTSState.BUFFERED(cacheAudioFile))
            playAudioFile(cacheAudioFile)
        } else {
            this.productTTSAudioFile(lang = lang, text = text, listener = object : OnStateChangedListener {
                override fun onChanged(state: TTSState) {
                    setCurrentState(state)
                }
            })
        }
    }

    override fun pauseOrRestartTTS() {
        if (checkModelInit()) {
            setCurrentState(TTSState.ERROR(2, "model is not init"))
            return
        }
        KLog.d("OfflineTTSFunctionImpl:: pauseOrRestartTTS")
        // A player that is neither playing nor paused is left alone, with no state change.
        if (this.player.isPlaying()) {
            this.player.pause()
            setCurrentState(TTSState.PAUSED)
        } else if (this.player.isPaused()) {
            this.player.resume()
            setCurrentState(TTSState.PLAYING)
        }
    }

    override fun stopTTS() {
        if (checkModelInit()) {
            setCurrentState(TTSState.ERROR(2, "model is not init"))
            return
        }
        KLog.d("OfflineTTSFunctionImpl:: stopTTS")
        // A session already in END, COMPLETED or any ERROR returns here, so END is not reported
        // twice.
        if (this.currentState == TTSState.END || this.currentState == TTSState.COMPLETED || this.currentState as? TTSState.ERROR != null) {
            return
        }
        // Only the IMMEDIATE task from playTTS is cancelled; preloading never stores its task, so
        // that work keeps running.
        this.task?.let { productFactory?.stopProduct(it) }
        if (this.player.isPlaying()) {
            this.player.stop()
        }
        this.player.reset()
        setCurrentState(TTSState.END)
    }

    override fun interrupt() {
        if (checkModelInit()) {
            setCurrentState(TTSState.ERROR(2, "model is not init"))
            return
        }
        KLog.d("OfflineTTSFunctionImpl:: interrupt")
        if (this.currentState == TTSState.END || this.currentState == TTSState.COMPLETED || this.currentState as? TTSState.ERROR != null) {
            return
        }
        // INTERRUPTED is posted before END, so the listener receives both, and END then detaches
        // it.
        setCurrentState(TTSState.INTERRUPTED)
        this.task?.let { productFactory?.stopProduct(it) }
        if (this.player.isPlaying()) {
            this.player.stop()
        }
        this.player.reset()
        setCurrentState(TTSState.END)
    }

    override fun setPlaybackSpeed(speed: Float) {
        KLog.d("OfflineTTSFunctionImpl:: setPlaybackSpeed")
        // Speed is silently ignored while the model is IDLE, with no error state.
        if (checkModelInit()) {
            return
        }
        this.player.setPlaybackSpeed(speed = speed)
    }

    override fun preloading(
        lang: OfflineTTSLang,
        text: String,
        listener: OnStateChangedContainUUIDListener?
    ) {
        if (checkModelInit()) {
            return
        }
        KLog.d("OfflineTTSFunctionImpl:: preloading")
        val cacheAudioFile = this.productFactory?.getCacheAudioFile(text = text)
        // Only uncached text is synthesized, queued at NORMAL priority; the returned Future is not
        // kept.
        if (cacheAudioFile.isNullOrBlank()) {
            this.productFactory?.startProduct(lang = lang.lang, tone = lang.tone, text = text,
                mListener = object : OnStateChangedListener {
                    override fun onChanged(state: TTSState) {
                        // Preloading states go only to this optional listener, straight from the
                        // factory callback rather than through the main handler, and never change
                        // currentState.
                        listener?.onChanged(state, listener.getUUID())
                    }
                }, priority = TaskPriority.NORMAL
            )
        }
    }

    private fun checkModelInit(): Boolean {
        // Returns true when the model is not ready, which is why callers bail out on true.
        return this.modelState == TTSModelState.IDLE
    }

    private fun productTTSAudioFile(
        lang: OfflineTTSLang,
        text: String,
        listener: OnStateChangedListener
    ): Future<*>? {
        // The wrapper forwards each state first, then on BUFFERED drops the task reference and
        // starts playback of the produced wav path.
        this.task = this.productFactory?.startProduct(lang = lang.lang, tone = lang.tone, text = text,
                mListener = object : OnStateChangedListener {
                    override fun onChanged(state: TTSState) {
                        listener.onChanged(state = state)
                        if (state is TTSState.BUFFERED) {
                            task = null
                            playAudioFile(wavPath = state.wavPath)
                        }
                    }
                }, priority = TaskPriority.IMMEDIATE
            )
        return task
    }

    internal fun playAudioFile(wavPath: String) {
        KLog.d("WavPath: $wavPath")
        // Callbacks are set again on every call, so each one captures the current wavPath.
        this.player.setDataSource(wavPath)
        this.player.setOnPreparedListener {
            setCurrentState(TTSState.PLAYING)
        }
        this.player.setOnCompletionListener {
            setCurrentState(TTSState.COMPLETED)
        }
        this.player.setOnErrorListener { mediaPlayer: MediaPlayer?, what: Int, extra: Int ->
            KLog.d("player error: $what")
            // For example, a player error with what = 1 reports ERROR(6, "1"); the wav file is
            // then deleted.
            setCurrentState(TTSState.ERROR(6, what.toString()))
            val file = File(wavPath)
            if (file.exists()) {
                file.delete()
            }
            true
        }
        // START is reported before play is called; PLAYING follows from the prepared callback and
        // COMPLETED from the completion callback.
        setCurrentState(TTSState.START)
        this.player.play()
    }

    private fun postMainThread(runnable: () -> Unit) {
        this.mainHandler.post {
            runnable()
        }
    }

    private fun postCurrentState(state: TTSState) {
        // The listener is read when the post runs, not when it is queued, so a swap posted earlier
        // by playTTS takes effect first; with no listener the state is only logged.
        KLog.d("postCurrentState:${listener?.hashCode() ?: 0}       $state")
        postMainThread {
            KLog.d("postCurrentState change main: ${listener?.hashCode() ?: 0}       $state")
            listener?.onChanged(state, listener?.getUUID() ?: 0)
            // 进入结束状态后解除当前监听
            if (state == TTSState.COMPLETED || state is TTSState.ERROR || state == TTSState.END) {
                listener = null
            }
        }
    }
}

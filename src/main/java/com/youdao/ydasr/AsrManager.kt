/*
 * Runs one speech-recognition session. Audio comes either from an internal YdRecorder (start) or
 * from bytes the caller passes in (startConnect, then insertAudioBytes), and goes to a
 * ZhiYunAsrEngine. The engine's callbacks are turned into AsrListener events. Three delayed UI
 * runnables time local silence: a start timeout armed on the first connect, and end and sentence
 * timeouts that are rearmed on every non-empty result. Flags such as mHasStart, hasStop, isCancel
 * and mHasReconnect are shared by the public calls and the engine callbacks; cancel() resets them
 * and runs at the start of each session.
 */
package com.youdao.ydasr

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.youdao.audio.recorder.AudioRecordConfig
import com.youdao.audio.wav.WavFileWriter
import com.youdao.ydasr.asrengine.AsrEngineListener
import com.youdao.ydasr.asrengine.ZhiYunAsrEngine
import com.youdao.ydasr.asrengine.model.AsrDetailError
import com.youdao.ydasr.asrengine.model.AsrError
import com.youdao.ydasr.asrengine.model.AsrErrorMsg
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.youdao.ydasr.asrengine.model.Result
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.common.AsrExecutor
import com.youdao.ydasr.common.FileUtil
import com.youdao.ydasr.recorder.BufferAudioBytes
import com.youdao.ydasr.recorder.RecorderListener
import com.youdao.ydasr.recorder.YdRecorder
import com.youdao.ydasr.recorder.bluetooth.BluetoothController
import com.youdao.ydasr.recorder.bluetooth.BluetoothListener
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * The context is held only weakly, so start and startConnect report INTERNAL_CONTEXT_LOST through
 * the engine listener's onError once it has been collected.
 */
class AsrManager private constructor(context: Context, listener: AsrListener) {
    private val mContextReference: WeakReference<Context> = WeakReference(context)
    internal val mAsrListener: AsrListener = listener

    /**
     * Set by start or startConnect. onConnect and the three runnables read it, so they must not
     * run before one of those calls.
     */
    private lateinit var mAsrParams: AsrParams
    private var mRecorder: YdRecorder? = null

    @Volatile
    private var mHasStart: Boolean = false

    @Volatile
    private var mHasReconnect: Boolean = false
    internal var mAsrEngine: ZhiYunAsrEngine? = null
    /**
     * Last final (non-partial) result from onNext. Null means nothing final was recognized, and
     * onDisconnect then reports silence instead of a final result. setLastASRResult does nothing
     * while it is null.
     */
    private var mLastResult: com.youdao.ydasr.asrengine.model.AsrResult? = null
    /**
     * Chosen in onConnect as the larger of timeoutEnd and DEFAULT_END_SILENT_TIME_OUT: a
     * timeoutEnd of 300 gives 500, while 800 stays 800.
     */
    private var END_SILENT_TIME_OUT: Long = 0L
    /**
     * Placeholder result built by initAsrResult and sent with isLast = true when the session ends.
     * It is nulled after being sent, until the next connect creates another.
     */
    private var mAsrLastResult: com.youdao.ydasr.asrengine.model.AsrResult? = null

    var mCloseLocalSilent: Boolean = false
    /**
     *是否写入Wav头
     */
    @JvmField
    var addWavHead = false
    /**
     * Format written into the WAV header by sendHeaderWithData.
     */
    private var mAudioRecordConfig: AudioRecordConfig = AudioRecordConfig.SAMPLE_16K_16BIT

    /**
     * 暂存数组，在执行wav头部写入时使用
     */
    var bufferAudioBytes: BufferAudioBytes? = null

    //控制数据只在初始的时候使用一次
    private var mIsFirstFrame = true
    /**
     * True only in external-audio mode, set by startConnect. stop() uses it to flush the buffer
     * and send the end message, then clears it.
     */
    var writeAudioBytes = false

    private var startTime = 0L

    private var stopTime = 0L

    /**
     * Milliseconds between start and a stop issued before the connection is up; at or below this,
     * onConnect reports ASR_SHORT_TIME_TALK.
     */
    private var DEFAULT_TIME = 300L

    /**
     * Set by stop and cleared by start and startConnect. Together with mHasStart it lets onConnect
     * spot a stop that arrived before the connection completed.
     */
    private var hasStop: Boolean = false

    private var DEFAULT_END_SILENT_TIME_OUT = 500L

    private var mRequestId: String? = null

    private var mAsrConfig: AsrConfig? = null

    private var recordFileName: String? = null

    private var recordFilePath: String? = null

    /**
     * Set by cancel(). onDisconnect skips the final-result and silence callbacks while it is set,
     * then clears it.
     */
    private var isCancel = false

    var list = mutableListOf<ByteArray>()

    /**
     * Reports ASR_SILENT_NO_TALK with NO_VOICE, falling back to mRequestId when the given id is
     * empty.
     */
    private fun setSilenceResult(requestId: String?) {
        AsrLog.d("AsrManager setSilenceResult")
        if (TextUtils.isEmpty(requestId)) {
            mAsrListener.onAsrError(AsrError(AsrDetailError(AsrResultCode.ASR_SILENT_NO_TALK.code, AsrResultCode.ASR_SILENT_NO_TALK.des), AsrErrorMsg.NO_VOICE, mRequestId))
        } else {
            mAsrListener.onAsrError(AsrError(AsrDetailError(AsrResultCode.ASR_SILENT_NO_TALK.code, AsrResultCode.ASR_SILENT_NO_TALK.des), AsrErrorMsg.NO_VOICE, requestId))
        }
    }

    /**
     * Sends the placeholder mAsrLastResult as the last result only when a final result was seen.
     * Both fields are nulled afterwards, so a second call sends nothing.
     */
    private fun setLastASRResult(requestId: String?) {
        AsrLog.d("AsrManager setLastASRResult ")
        if (mLastResult == null) {
            return
        }
        mAsrLastResult?.let {
            it.isLast = true
            if (TextUtils.isEmpty(requestId)) {
                it.requestId = mRequestId
            } else {
                it.requestId = requestId
            }
            AsrLog.d("AsrManager setLastASRResult succ")
            mAsrListener.onAsrNext(it, true)
            mLastResult = null
            mAsrLastResult = null
        }
    }

    /**
     * Writes a flag on the shared AsrConfig, so it affects every session, not just this manager.
     */
    fun isTestUrl(isTest: Boolean) {
        AsrConfig.getInstance().isTestUrl = (isTest)
    }

    private val mAsrEngineListener = object : AsrEngineListener {
        override fun onError(asrError: AsrError) {
            AsrLog.d("AsrManager onError:${asrError.asrDetailError.des}${asrError.asrDetailError.code} ")

            // Every branch falls through to cancel() and reset() below, so any engine error ends
            // the session.
            when (asrError.asrDetailError.code) {
                AsrResultCode.ASR_SILENT_START.code -> {
                    AsrLog.d("AsrManager onError ASR_SILENT_START")
                    val instance = AsrConfig.getInstance()
                    if (instance.isSilentDetection)
                        mAsrListener.onAsrSilentStart()
                    // The NO_VOICE error is sent whether or not onAsrSilentStart fired just above.
                    mAsrListener.onAsrError(AsrError(AsrDetailError(AsrResultCode.ASR_SILENT_START.code, AsrResultCode.ASR_SILENT_START.des), AsrErrorMsg.NO_VOICE, mRequestId))
                }
                AsrResultCode.ASR_SILENT_END.code -> {
                    AsrLog.d("AsrManager onError ASR_SILENT_END")
                    val instance = AsrConfig.getInstance()
                    if (instance.isSilentDetection)
                        mAsrListener.onAsrSilentEnd()

                    // On server-side end silence, the placeholder is sent as the final result,
                    // tagged with the latest request id.
                    mAsrLastResult?.let {
                        it.isLast = true
                        it.requestId = mRequestId
                        AsrLog.d("AsrManager onError last is true")
                        mAsrListener.onAsrNext(it, true)
                        mAsrLastResult = null
                    }

                }
                else -> {
                    mAsrListener.onAsrError(asrError)
                    cancel()
                }
            }
            cancel()
            mAsrEngine?.reset()
        }

        // When the session was not cancelled, it reports a silence error if no final result
        // arrived, otherwise the final result followed by onAsrStop. The silence timers are
        // cleared either way.
        override fun onDisconnect(requestId: String?) {
            AsrLog.d("AsrManager onDisconnect")
            list.clear()
            mAsrEngine?.reset()
            AsrLog.d("AsrManager onDisconnect isCancel:$isCancel")
            if (!isCancel) {
                AsrLog.d("AsrManager onDisconnect")
                if (mLastResult == null) {
                    setSilenceResult(requestId)
                } else {
                    setLastASRResult(requestId)
                    mAsrListener.onAsrStop()
                }
            }
            // Cleared so that the next session's disconnect is reported normally.
            isCancel = false
            AsrExecutor.removeUiRunnable(mSilentStartRunnable)
            AsrExecutor.removeUiRunnable(mSilentEndRunnable)
        }

        override fun onNext(asrResult: AsrResult) {
            val sentence = asrResult.printSentence()
            // Updated for every result, including empty ones, so later errors and final results
            // carry the latest request id.
            mRequestId = asrResult.requestId

            // Empty sentences leave the timers alone. A non-empty one cancels the start timeout,
            // since speech was heard, and rearms the end and sentence timeouts.
            if (sentence.isNotEmpty()) {
                AsrExecutor.removeUiRunnable(mSilentStartRunnable)
                AsrExecutor.removeUiRunnable(mSilentEndRunnable)
                AsrExecutor.runOnuUiThreadDelay(mSilentEndRunnable, END_SILENT_TIME_OUT)

                AsrExecutor.removeUiRunnable(mSentenceRunnable)
                AsrExecutor.runOnuUiThreadDelay(mSentenceRunnable, mAsrParams.sentenceTimeout)

                asrResult.result?.let {
                    if (it.isNotEmpty()) {
                        // The flag is true when the first result is not partial. The !! throws if
                        // st or partial is null.
                        mAsrListener.onAsrNext(asrResult, !it[0].st?.partial!!)
                        AsrLog.d("AsrManager onNext:${!it[0].st?.partial!!}")
                        // Only final results become mLastResult, which later decides between a
                        // final result and a silence error.
                        if (!it[0].st?.partial!!) {
                            mLastResult = asrResult
                        }
                    }
                }
            }
        }

        override fun onConnect() {
            AsrLog.d("AsrManager onConnect")
            // Runs first so the placeholder exists before any silence callback or disconnect can
            // send it.
            initAsrResult()
            if (mHasStart) {

                // On the first connect it announces start and arms the start timeout; after a
                // reconnect it reports onAsrRestart instead, without rearming.
                if (!mHasReconnect) {
                    mAsrListener.onAsrStart()
                    AsrExecutor.runOnuUiThreadDelay(mSilentStartRunnable, mAsrParams.timeoutStart)
                    if (mAsrParams.timeoutEnd < DEFAULT_END_SILENT_TIME_OUT) {
                        END_SILENT_TIME_OUT = DEFAULT_END_SILENT_TIME_OUT
                    } else {
                        END_SILENT_TIME_OUT = mAsrParams.timeoutEnd
                    }

                } else {
                    mAsrListener.onAsrRestart()
                }
                mHasReconnect = false
            }
            AsrLog.e("AsrManager onConnect has stop:$hasStop")
            // Handles a stop() made before the connection came up (hasStop set, mHasStart
            // cleared). Start at 1000 and stop at 1250 gives 250 ≤ 300, so it reports short speech
            // and cancels. Stop at 1400 gives 400, so the buffered audio is sent with
            // sendBufferMsg.
            if (hasStop && !mHasStart && (stopTime - startTime) <= DEFAULT_TIME) {
                setShortTimeTip()
                cancel()
            } else if (hasStop && !mHasStart && (stopTime - startTime) > DEFAULT_TIME) {
                mAsrEngine?.sendBufferMsg()
            }
        }

        override fun onReconnect() {
            AsrLog.d("AsrManager onReconnect")
            // Only the first reconnect notifies and stops the recorder. The flag suppresses
            // repeats until onConnect clears it.
            if (!mHasReconnect) {
                mAsrListener.onAsrReconnecting()
                mRecorder?.stopRecord()
                mRecorder?.reset()
            }
            mHasReconnect = true
        }
    }

    private fun setShortTimeTip() {
        AsrLog.d("AsrManager setShortTimeTip")
        // Sent without a request id, unlike the silence errors.
        mAsrListener.onAsrError(AsrError(AsrDetailError(AsrResultCode.ASR_SHORT_TIME_TALK.code, AsrResultCode.ASR_SHORT_TIME_TALK.des), AsrErrorMsg.SPEECH_SHORT))
    }

    /**
     * These config setters fetch the AsrConfig singleton lazily; the values they set are global,
     * not per manager.
     */
    fun setDebugOn(isDebug: Boolean = false) {
        if (mAsrConfig == null) {
            mAsrConfig = AsrConfig.getInstance()
        }
        mAsrConfig?.setDebug(isDebug)
    }

    fun setPriorityUseServerSilent(isServerSilent: Boolean = false) {
        if (mAsrConfig == null) {
            mAsrConfig = AsrConfig.getInstance()
        }
        mAsrConfig?.setPriorityUseServerSilent(isServerSilent)
    }

    fun closeLocalSilent(close: Boolean) {
        // When true, all three silence runnables return at once, so only server-side silence
        // applies.
        mCloseLocalSilent = close
    }

    fun setSilentCallback(mSilentDetection: Boolean = false) {
        if (mAsrConfig == null) {
            mAsrConfig = AsrConfig.getInstance()
        }
        mAsrConfig?.isSilentDetection = mSilentDetection
    }

    /**
     * Checks write storage, then read storage, then record audio. It reports the first denied
     * permission (-1 is PERMISSION_DENIED) and returns false.
     */
    private fun checkPermission(context: Context, listener: AsrListener): Boolean {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
            listener.onAsrError(AsrError(AsrDetailError(AsrResultCode.INTERNAL_PERMISSION_ERROR.code, AsrResultCode.INTERNAL_PERMISSION_ERROR.des), AsrErrorMsg.NO_WRITE_STORAGE_PERMISSION))
            return false
        }
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == -1) {
            listener.onAsrError(AsrError(AsrDetailError(AsrResultCode.INTERNAL_PERMISSION_ERROR.code, AsrResultCode.INTERNAL_PERMISSION_ERROR.des), AsrErrorMsg.NO_READ_PHONE_STATE_PERMISSION))
            return false
        }
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) == -1) {
            listener.onAsrError(AsrError(AsrDetailError(AsrResultCode.INTERNAL_PERMISSION_ERROR.code, AsrResultCode.INTERNAL_PERMISSION_ERROR.des), AsrErrorMsg.NO_RECORD_PERMISSION))
            return false
        }
        return true
    }

    /**
     * 发送音频数据
     */
    @Synchronized
    fun sendNextData() {
        bufferAudioBytes?.let { audio ->
            AsrLog.d("AsrManager sendNextData")
            // Sends every chunk the buffer reports as ready in one call.
            while (audio.hasNext()) {
                mAsrEngine?.sendMsg(audio.next())
            }
        }
    }

    /**
     * 连接识别引擎，音频数据由外部传入
     */
    fun startConnect(paramsMap: MutableMap<String, Any>) {
        // Order matters: params, context and permission checks come first; then cancel() clears
        // the previous session; only after that is the session marked started and the engine
        // created and connected.
        AsrLog.d("AsrManager startConnect")
        writeAudioBytes = true
        mAsrParams = AsrParams(paramsMap)
        mAsrParams.addParam("APP_KEY", YDASRApplication.mAppKey)
        mLastResult = null
        val context = mContextReference.get() ?: run {
            mAsrEngineListener.onError(AsrError(AsrDetailError(AsrResultCode.INTERNAL_CONTEXT_LOST.code, AsrResultCode.INTERNAL_CONTEXT_LOST.des)))
            return
        }

        if (!checkPermission(context, mAsrListener)) {
            return
        }
        // Set only when no path exists yet; unlike start(), recordFilePath from the params is not
        // consulted here.
        if (recordFilePath == null) {
            recordFilePath = "${context.externalCacheDir!!.absolutePath}${File.separator}"
        }
        cancel()
        // cancel() just set isCancel, so it is cleared again; otherwise this session's disconnect
        // would not be reported.
        isCancel = false

        mBluetoothController.start()
        mHasStart = true
        hasStop = false

        bufferAudioBytes = BufferAudioBytes.getInstance()
        mAsrEngine = ZhiYunAsrEngine(context, mAsrEngineListener, mAsrParams)
        mAsrEngine?.connect()
    }


    /**
     *  传入音频数据
     */
    fun insertAudioBytes(byteArray: ByteArray) {
        // Requires a prior startConnect or start so that recordFilePath is set before the
        // WAV-header path uses it.
        AsrLog.d("AsrManager insertAudioBytes bytes length: ${byteArray.size}")

        if (bufferAudioBytes == null) {
            bufferAudioBytes = BufferAudioBytes.getInstance()
        }
        val audio = bufferAudioBytes!!
        audio.writeAudioBytes(byteArray)
        // The buffer decides when a chunk is ready; until then the bytes just accumulate.
        if (!audio.hasNext()) {
            AsrLog.d("AsrManager insertAudioBytes no buffer")
            return
        }
        // With addWavHead, only the first ready chunk is wrapped in a WAV header; later chunks go
        // out raw through sendNextData.
        if (addWavHead && mIsFirstFrame) {
            mIsFirstFrame = false
            sendHeaderWithData(recordFilePath!!, audio.next())
        } else {
            sendNextData()
        }
    }

    private fun initAsrResult() {
        // Creates the placeholder only if none exists, so it survives reconnects until it is sent.
        mAsrLastResult ?: let {
            mAsrLastResult = AsrResult(listOf(Result(null, 0)), "0", "", "", mAsrParams.getLang())
        }
    }

    /**
     * 首帧写入wav头部后发送
     */
    private fun sendHeaderWithData(path: String, bytes: ByteArray) {
        AsrLog.d("AsrManager sendHeaderWithData length:${bytes.size}")
        try {
            var file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            file = File(path + "first.wav")
            if (file.exists()) {
                file.delete()
            }
            val mRecordWriter = WavFileWriter()
            mRecordWriter.openFile(file.absolutePath, mAudioRecordConfig.sampleRateInHz(), mAudioRecordConfig.channelCount(), mAudioRecordConfig.bitsPerSample())
            mRecordWriter.writeData(bytes, 0, bytes.size)
            mRecordWriter.closeFile()
            val firstBytes = FileUtil.readAudioFile(file)
            firstBytes?.let {
                mAsrEngine?.sendMsg(it)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun start(paramsMap: MutableMap<String, Any>) {
        // Used by onConnect to measure how long the session ran when stop() arrives before the
        // connection.
        startTime = System.currentTimeMillis()
        mAsrParams = AsrParams(paramsMap)
        mAsrParams.addParam("APP_KEY", YDASRApplication.mAppKey)
        mLastResult = null
        val context = mContextReference.get() ?: run {
            mAsrEngineListener.onError(AsrError(AsrDetailError(AsrResultCode.INTERNAL_CONTEXT_LOST.code, AsrResultCode.INTERNAL_CONTEXT_LOST.des)))
            return
        }

        if (!checkPermission(context, mAsrListener)) {
            return
        }

        cancel()
        hasStop = false
        // The recorder is built only once. Later starts reuse its path and file name even if new
        // params name different ones.
        if (mRecorder == null) {

            recordFilePath = mAsrParams.recordFilePath
            if (recordFilePath.isNullOrEmpty()) {
                recordFilePath = "${context.externalCacheDir!!.absolutePath}${File.separator}"
            }
            recordFileName = mAsrParams.recordFileName
            if (TextUtils.isEmpty(recordFileName)) {
                recordFileName = "ydtemp.wav"
            }

            mRecorder = YdRecorder(recordFilePath!!, recordFileName!!, mRecorderListener)
        }
        isCancel = false

        mBluetoothController.start()
        mHasStart = true
        mAsrEngine = ZhiYunAsrEngine(context, mAsrEngineListener, mAsrParams)
        // Recording starts before the engine connects; recorder chunks are passed to the engine
        // through mRecorderListener.onNext.
        mRecorder?.startRecord()
        mAsrEngine?.connect()
    }

    /**
     * Tears down buffer, recorder, Bluetooth and engine, and clears every timer. mAsrLastResult is
     * kept; isCancel stays set until the next disconnect or start.
     */
    fun cancel() {
        AsrLog.d("AsrManager cancel")
        mRequestId = null
        isCancel = true

        bufferAudioBytes?.let {
            if (it != null) {
                it.resetList()
            }
        }
        mRecorder?.cancelRecord()
        mBluetoothController.stop()
        mRecorder?.reset()
        mAsrEngine?.reset()
        mAsrEngine?.cancelConnect()
        mHasStart = false
        mHasReconnect = false
        mLastResult = null
        AsrExecutor.removeUiRunnable(mSilentStartRunnable)
        AsrExecutor.removeUiRunnable(mSilentEndRunnable)
        AsrExecutor.removeUiRunnable(mSentenceRunnable)
    }

    fun stop() {
        AsrLog.d("AsrManager stop")
        // Does nothing unless a session is running, so repeated calls are harmless.
        if (mHasStart) {
            stopTime = System.currentTimeMillis()
            mRecorder?.stopRecord()
            mBluetoothController.stop()
            hasStop = true
            //停止的时候判断是否需要向后台传递音频
            if (writeAudioBytes) {
                //判断buffer里面是否有音频数据
                bufferAudioBytes?.let {
                    if (it.hasBufferNext()) {
                        AsrLog.d("AsrManager stop send buffer bytes")
                        mAsrEngine?.sendMsg(it.next())
                    }
                }
                mAsrEngine?.sendEndMsg()
                writeAudioBytes = false
            }
            // The disconnect later triggers onDisconnect, which sends the final result or the
            // silence error.
            mAsrEngine?.disconnect()
            mHasStart = false
            mHasReconnect = false
            AsrExecutor.removeUiRunnable(mSilentStartRunnable)
            AsrExecutor.removeUiRunnable(mSilentEndRunnable)
        }
    }

    fun destroy() {
        AsrLog.d("AsrManager destroy")
        stop()
        mRecorder?.release()
        mRecorder = null
        // Clears the shared instance, so the next getInstance builds a new manager with the
        // listener passed then.
        instance = null
        mHasStart = false
        mHasReconnect = false
        hasStop = false
        mLastResult = null
        AsrExecutor.removeUiRunnable(mSilentStartRunnable)
        AsrExecutor.removeUiRunnable(mSilentEndRunnable)
        AsrExecutor.removeUiRunnable(mSentenceRunnable)
    }

    /**
     * Fires timeoutStart ms after the first connect unless speech cancels it. In "short" mode it
     * reports NO_VOICE and cancels; onAsrSilentStart may still follow when silent detection is on.
     */
    private val mSilentStartRunnable = Runnable {
        AsrLog.d("AsrManager silentStartRunnable asr duration type: ${mAsrParams.asrDurationType}")
        if (mCloseLocalSilent) {
            return@Runnable
        }
        if (mAsrParams.asrDurationType == "short") {
            mAsrListener.onAsrError(AsrError(AsrDetailError(AsrResultCode.ASR_SILENT_START.code, AsrResultCode.ASR_SILENT_START.des), AsrErrorMsg.NO_VOICE, mRequestId))
            cancel()
        }
        val instance = AsrConfig.getInstance()
        if (instance.isSilentDetection)
            mAsrListener.onAsrSilentStart()

    }

    /**
     * Fires END_SILENT_TIME_OUT ms after the last non-empty result. In "short" mode it calls
     * stop(), which ends the session through disconnect.
     */
    private val mSilentEndRunnable = Runnable {
        AsrLog.d("AsrManager silentEndRunnable asr duration type: ${mAsrParams.asrDurationType}")

        if (mCloseLocalSilent) {
            return@Runnable
        }
        if (mAsrParams.asrDurationType == "short") {
            stop()
        }
        val instance = AsrConfig.getInstance()
        if (instance.isSilentDetection)
            mAsrListener.onAsrSilentEnd()
    }

    /**
     * Fires sentenceTimeout ms after the last non-empty result and sends the final result, but
     * only if a final result with text was seen.
     */
    private val mSentenceRunnable = Runnable {

        if (mCloseLocalSilent) {
            return@Runnable
        }
        mLastResult?.let {
            if (it.printSentence().isNotEmpty()) {
                AsrLog.d("AsrManager sentenceRunnable Sentence: ${it.printSentence()}")
                setLastASRResult(mRequestId)
            }
        }
    }


    /**
     * Passes recorder chunks and the end signal to the engine. Volume changes are posted to the UI
     * thread before reaching the listener.
     */
    private val mRecorderListener: RecorderListener = object : RecorderListener {

        override fun onStartRecord() {
            AsrLog.d("AsrManager RecorderListener onStartRecord")
        }

        override fun onStopRecord() {
            AsrLog.d("AsrManager RecorderListener onStopRecord")
            mAsrEngine?.sendEndMsg()
        }

        override fun onNext(bytes: ByteArray) {
            AsrLog.d("AsrManager RecorderListener onNext")
            mAsrEngine?.sendMsg(bytes)
        }

        override fun onError(s: String) {
            AsrLog.d("AsrManager RecorderListener onRecordError")
            mAsrListener.onAsrError(AsrError(AsrDetailError(AsrResultCode.INTERNAL_RECORD_ERROR.code, AsrResultCode.INTERNAL_RECORD_ERROR.des), AsrErrorMsg.RECORD_ERROR))
            // A recording error is reported first and then stops the session, which disconnects
            // the engine.
            stop()
        }

        override fun onVolumeChange(volume: Float) {
            AsrExecutor.runOnUiThread {
                mAsrListener.onAsrVolumeChange(volume)
            }
        }
    }

    /**
     * Built from the constructor's context parameter. A headset disconnect and an SCO audio
     * disconnect both map to onBluetoothAudioDisconnected.
     */
    private val mBluetoothController: BluetoothController = BluetoothController(context, object : BluetoothListener {

        override fun onHeadsetConnected() {
            AsrLog.d("AsrManager BluetoothListener onHeadsetConnected")
        }

        override fun onHeadsetDisconnected() {
            AsrLog.d("AsrManager BluetoothListener onHeadsetDisconnected")
            mAsrListener.onBluetoothAudioDisconnected()
        }

        override fun onScoAudioConnected() {
            AsrLog.d("AsrManager BluetoothListener onScoAudioConnected")
            mAsrListener.onBluetoothAudioConnected()
        }

        override fun onScoAudioDisconnected() {
            AsrLog.d("AsrManager BluetoothListener onScoAudioDisconnected")
            mAsrListener.onBluetoothAudioDisconnected()
        }
    })

    companion object {

        @Volatile
        private var instance: AsrManager? = null

        @JvmStatic
        fun getInstance(context: Context, asrListener: AsrListener): AsrManager? {
            if (instance == null) {
                synchronized(AsrManager::class.java) {
                    if (instance == null) {
                        instance = AsrManager(context, asrListener)
                        val asrConfig = AsrConfig.getInstance()
                        asrConfig.mLogFilePath = "${context.externalCacheDir!!.absolutePath}${File.separator}"
                    }
                }
            }
            return instance
        }


    }
}

/*
 * Streams audio to a recognition WebSocket and turns the server's JSON replies into
 * AsrEngineListener calls. connect builds a signed, DES-encoded URL with initUrl, then either
 * creates a WsManager or only updates the existing one's URL. Audio frames and the end marker are
 * appended to mAudioBuffer, and sendBufferMsg sends them on the ASR thread from index onward, but
 * only while the socket is connected. Frames queued before the socket opens are therefore sent by
 * the next drain that finds it connected. The status listener detaches itself on closing, closed,
 * failure and error replies.
 */
package com.youdao.ydasr.asrengine

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.youdao.ydasr.AsrConfig
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.model.AsrDetailError
import com.youdao.ydasr.asrengine.model.AsrError
import com.youdao.ydasr.asrengine.model.AsrErrorMsg
import com.youdao.ydasr.asrengine.model.AsrResult
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.asrengine.utils.desEncode
import com.youdao.ydasr.asrengine.utils.packageSignature
import com.youdao.ydasr.asrengine.utils.sha256
import com.youdao.ydasr.asrengine.utils.SharedPreferencesUtils
import com.youdao.ydasr.common.AsrExecutor
import com.youdao.ydasr.common.ws.WsManager
import com.youdao.ydasr.common.ws.WsStatusListener
import java.util.ArrayList
import java.util.UUID
import okhttp3.Response
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/**
 * 用于connect WS进行WS数据的发送，及识别结果的解析等
 */
class ZhiYunAsrEngine(
    private val context: Context,
    asrEngineListener: AsrEngineListener,
    private val params: AsrParams
) : BaseAsrEngine(asrEngineListener, params) {
    /**
     * Assigned by initUrl, so reading it before the first connect throws.
     */
    private lateinit var mUrl: String
    private var mWsManager: WsManager? = null
    /**
     * Number of mAudioBuffer entries already sent. Entries before it are never resent.
     */
    private var index = 0
    /**
     * Set on the first SUCCESS reply. It decides whether END_MSG_MISSING is reported as a server
     * error.
     */
    private var hasConnect = false
    /**
     * Ends with STREAM_ASR_API, which ends in "?", so initUrl appends "s=" directly.
     */
    private lateinit var host: String
    private var STREAM_ASR_API = "/stream_asropenapi?"
    /**
     * Keeps sent entries as well as unsent ones until reset clears them.
     */
    private var mAudioBuffer: MutableList<ByteString> = ArrayList()

    /**
     * Each call draws a new salt and timestamp, so every connect or reconnect gets a fresh
     * signature.
     */
    private fun initUrl() {
        // Seconds since the epoch, not milliseconds.
        val curTime = System.currentTimeMillis() / 1000
        val salt = UUID.randomUUID().toString()
        val appKey = params.appKey
        val durationType = params.asrDurationType
        val langType = params.getLang()

        // The signature input joins appKey, salt, curTime, the package name and the package
        // signature with no separators. It is hashed with sha256 below.
        val s = appKey +
                salt + curTime + context.packageName + context.packageSignature()
        var wsParams = "rate=16000&channel=1&appKey=" + appKey +
                "&asrDurationType=" + durationType +
                "&version=v1&sdkVersion=v1&" + "sign=" + s.sha256() +
                "&signType=v4" + "&salt=" + salt +
                "&curtime=" + curTime + "&format=wav" +
                "&langType=" + langType + "&osType=Android"

        // Passes the start and end silence timeouts from params to the server as vadHeadSil and
        // vadTailSil.
        if (AsrConfig.getInstance().isPriorityUseServerSilent()) {
            AsrLog.d("ZhiYunAsrEngine priority use server silent")
            wsParams = wsParams + "&vadHeadSil=" + params.timeoutStart +
                    "&vadTailSil=" + params.timeoutEnd
        }
        // Uses the host cached by HttpHelper.getHosts when there is one, otherwise the default
        // host; isTestUrl overrides both.
        host = if (TextUtils.isEmpty(SharedPreferencesUtils.getFasterHost(context))) {
            "wss://openapi.example$STREAM_ASR_API"
        } else {
            "wss://${SharedPreferencesUtils.getFasterHost(context)}$STREAM_ASR_API"
        }
        if (AsrConfig.getInstance().isTestUrl()) {
            host = "wss://rtasr.example$STREAM_ASR_API"
        }
        // The whole parameter string is DES-encoded into one "s" value and followed by et=0, the
        // same pattern HttpHelper uses.
        val url = host + "s=" + wsParams.desEncode("YOUR_KEY")
        mUrl = "$url&et=0"
        AsrLog.d("url: $mUrl")
    }

    /**
     * 自有云单次错误码处理
     */
    private fun setASRErrorCode(asrResult: AsrResult): AsrError {
        AsrLog.d("ZhiYunAsrEngine setASRErrorCode")
        val code = asrResult.errorCode
        // A reply with no error code is reported as an internal connect failure with NO_NETWORK.
        if (TextUtils.isEmpty(code)) return AsrError(
            AsrDetailError(
                AsrResultCode.INTERNAL_CONNECT_FAILED.code,
                AsrResultCode.INTERNAL_CONNECT_FAILED.des
            ), AsrErrorMsg.NO_NETWORK, asrResult.requestId
        )
        // Code "202" maps to AUTH_FAILED and any other code to UNKNOWN; both keep the server's
        // code, msg and requestId.
        return if (code == "202") {
            AsrError(
                AsrDetailError(asrResult.errorCode, asrResult.msg),
                AsrErrorMsg.AUTH_FAILED, asrResult.requestId
            )
        } else AsrError(
            AsrDetailError(asrResult.errorCode, asrResult.msg),
            AsrErrorMsg.UNKNOWN, asrResult.requestId
        )
    }

    /**
     * 开启连接
     */
    override fun connect() {
        // Runs first so both branches use a freshly signed URL.
        initUrl()
        // Only the first call creates the manager, registers the listener and starts the
        // connection. Later calls just swap the URL and report onReconnect.
        if (mWsManager == null) {
            mWsManager = WsManager(context, mUrl, true,params)
            mWsManager?.apply {
                addStatusListener(mWsStateListener)
                startConnect()
            }
        } else {
            mWsManager?.apply {
                setUrl(mUrl)
                mAsrEngineListener.onReconnect()
            }
        }
    }

    /**
     * 向服务端发送数据
     */
    @Synchronized
    override fun sendMsg(data: ByteArray) {
        // Each frame is queued before the drain, so frames sent while disconnected are kept rather
        // than lost.
        mAudioBuffer.add(ByteString.of(*data))
        AsrLog.d("ZhiYunAsrEngine sendMsg add bytes, length:" + mAudioBuffer.size)
        sendBufferMsg()
    }

    /**
     * 向服务端发送数据
     */
    @Synchronized
    override fun sendMsg(str: String) {
        // Text messages are not buffered and are dropped while the socket is not connected.
        if (mWsManager != null && mWsManager!!.isWsConnected()) {
            mWsManager?.sendMessage(str)
        }
    }

    @Synchronized
    fun sendBufferMsg() {
        // The loop runs later on the ASR thread, outside this method's lock.
        AsrExecutor.runOnAsrThread(Runnable {
            if(mWsManager!=null&&mWsManager!!.isWsConnected()){
                AsrLog.d("ZhiYunAsrEngine sendBufferMsg mAudioBuffer.size:" + mAudioBuffer.size + "  index:" + index)
                // With 5 entries and index 3, entries 3 and 4 are sent and index ends at 5.
                while (index < mAudioBuffer.size) {
                    mWsManager?.sendMessage(mAudioBuffer[index])
                    index++
                }
            }
        })
    }

    @Synchronized
    fun sendEndMsg() {
        // Queued behind all buffered audio, so the server gets the end marker after every earlier
        // frame.
        mAudioBuffer.add("{\"end\": \"true\"}".encodeUtf8())
        sendBufferMsg()
        AsrLog.e("ZhiYunAsrEngine sendEndMsg")
    }

    @Synchronized
    fun reset() {
        if (index == mAudioBuffer.size) {
            mAudioBuffer.clear()
            index = 0
        }
        // Discards sent and unsent entries alike and restarts index at 0.
        mAudioBuffer.clear()
        index = 0
    }
    /**
     * 关闭连接
     */
    override fun disconnect() {
        // Keeps mWsStateListener attached, unlike cancelConnect, so later close callbacks are
        // still handled here.
        mWsManager?.stopConnect()
    }

    /**
     * 取消连接
     */
    override fun cancelConnect() {
        AsrLog.d("ZhiYunAsrEngine cancelConnect")
        // Removed before cancelling, so this engine ignores any callbacks the cancel triggers.
        mWsManager?.removeStatusListener(mWsStateListener)
        mWsManager?.cancelConnect()
    }

    /**
     * 连接状态监听
     */
    private val mWsStateListener: WsStatusListener =
        object : WsStatusListener() {
            override fun onOpen(response: Response) {
                AsrLog.d("ZhiYunAsrEngine connect success")
                mAsrEngineListener.onConnect()
            }

            override fun onMessage(text: String) {
                // Empty frames are ignored.
                if(text.isNullOrEmpty()){
                    return
                }
                AsrLog.d("ZhiYunAsrEngine result:$text")
                val asrResult = Gson().fromJson(
                    text, AsrResult::class.java
                )
                // Each result is tagged with the requested language before it is passed on.
                asrResult.lang = params.getLang()
                if (asrResult != null) {
                    val errorCode = asrResult.errorCode
                    when (errorCode) {
                        AsrResultCode.SUCCESS.code -> {
                            hasConnect = true
                            mAsrEngineListener.onNext(asrResult)
                        }

                        // The server has ended the session, and the listener detaches. Without any
                        // earlier success this counts as a server error. Otherwise closeCode "1"
                        // reports silence at the start, "2" silence at the end, and anything else
                        // a normal disconnect with the requestId.
                        AsrResultCode.END_MSG_MISSING.code -> {
                            mWsManager?.removeStatusListener(this)
                            if (!hasConnect) {
                                mAsrEngineListener.onError(
                                    AsrError(
                                        AsrDetailError(
                                            AsrResultCode.ASR_SERVER_ERROR.code,
                                            AsrResultCode.ASR_SERVER_ERROR.des
                                        ), AsrErrorMsg.UNKNOWN,
                                        asrResult.requestId
                                    )
                                )
                            } else if (asrResult.closeCode == "1") {
                                mAsrEngineListener.onError(
                                    AsrError(
                                        AsrDetailError(
                                            AsrResultCode.ASR_SILENT_START.code,
                                            AsrResultCode.ASR_SILENT_START.des
                                        ), AsrErrorMsg.NO_VOICE
                                    )
                                )
                            } else if (asrResult.closeCode == "2") {
                                mAsrEngineListener.onError(
                                    AsrError(
                                        AsrDetailError(
                                            AsrResultCode.ASR_SILENT_END.code,
                                            AsrResultCode.ASR_SILENT_END.des
                                        ), AsrErrorMsg.NO_VOICE
                                    )
                                )
                            } else {
                                mAsrEngineListener.onDisconnect(asrResult.requestId)
                            }
                        }
                        else -> {
                            // Any other code detaches and is reported through setASRErrorCode.
                            mWsManager?.removeStatusListener(this)
                            val errorInfo = setASRErrorCode(asrResult)
                            mAsrEngineListener.onError(errorInfo)
                        }
                    }
                }
            }

            // Only detaches; no listener callback is made here.
            override fun onClosing(code: Int, reason: String) {
                mWsManager?.removeStatusListener(this)
            }

            // Reports onDisconnect with the default empty requestId.
            override fun onClosed(code: Int, reason: String) {
                AsrLog.d("ZhiYunAsrEngine：onClosed")
                mWsManager?.removeStatusListener(this)
                mAsrEngineListener.onDisconnect()
            }

            override fun onFailure(code: Int, reason: String) {
                AsrLog.d("ZhiYunAsrEngine connect failed：$reason")
                mWsManager?.removeStatusListener(this)
                // A code equal to ASR_SERVER_TIME_OUT becomes NETWORK_TIMEOUT and any other
                // becomes NO_NETWORK. Both carry the numeric code and reason.
                if (code == AsrResultCode.ASR_SERVER_TIME_OUT.code.toInt()){
                    mAsrEngineListener.onError(
                        AsrError(
                            AsrDetailError(code.toString(), reason),
                            AsrErrorMsg.NETWORK_TIMEOUT
                        )
                    )
                } else{
                    mAsrEngineListener.onError(
                        AsrError(
                            AsrDetailError(code.toString(), reason),
                            AsrErrorMsg.NO_NETWORK
                        )
                    )
                }
            }

            // Rebuilds the URL so the reconnect carries a new salt, timestamp and signature, then
            // hands it to the manager and notifies the listener.
            override fun onReconnect() {
                AsrLog.d("ZhiYunAsrEngine：onReconnect")
                initUrl()
                mWsManager?.setUrl(mUrl)
                mAsrEngineListener.onReconnect()
            }
        }
}

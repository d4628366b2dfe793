/*
 * Streams recorded audio to a remote pronunciation scoring service over a WebSocket and reports
 * the outcome through a ScoreListener. start() signs and opens the connection. Audio passed to
 * sendAudio is queued and sent only after the server answers with the started action, which first
 * triggers sending the reference text. stop() sends an end marker. Each terminal event (final
 * result, close, error or socket failure) calls cancel(), which drops the listener so nothing more
 * is reported.
 */
package com.youdao.repeat.score.service

import androidx.core.math.MathUtils
import com.youdao.repeat.score.RepeatError
import com.youdao.repeat.score.RepeatScore
import com.youdao.repeat.score.log.RepeatLogManager
import com.youdao.repeat.score.service.ScoreStatus.ServerAction
import com.youdao.repeat.score.service.ScoreStatus.ServerCloseCode
import com.youdao.repeat.score.service.ScoreStatus.ServerErrorCode
import com.youdao.repeat.score.utils.sha256
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.LinkedBlockingDeque
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject

/**
 * 音频流评测
 */
class AudioScore(
    private val source: String,
    private val sampleRate: Int,
    private val channelCount: Int,
    private val vadBegin: Int,
    private val vadEnd: Int,
    private val okHttpClient: OkHttpClient,
    scoreListener: ScoreListener
) {
    /**
     * Written on the OkHttp listener thread when the session starts and read on whichever thread
     * calls sendAudio, hence volatile; cancel resets it.
     */
    @Volatile
    private var canSendAudio = false
    private var webSocket: WebSocket? = null
    private val bridge = RepeatScore.bridge()
    /**
     * Thread-safe buffer of audio chunks; chunks that arrive before the started action wait here
     * and are flushed in arrival order.
     */
    private val bufferQueue = LinkedBlockingDeque<ByteArray>()
    /**
     * Cleared by cancel, so later socket callbacks, such as onClosed after a final result, report
     * nothing.
     */
    private var realScoreListener: ScoreListener? = scoreListener

    fun start() {
        val salt = UUID.randomUUID().toString()
        val curTime = System.currentTimeMillis() / 1000
        val serverKey = bridge.serverKey()
        val appKey = serverKey.appKey
        // The signature input is appKey, salt, timestamp in seconds and secret joined in that
        // order and then SHA-256 hashed; for example, 12345678 ms gives curtime 12345.
        val input = appKey + salt + curTime + serverKey.appSecret
        val sign = input.sha256()

        val url = StringBuilder(wsRepeat())
            .append("appKey=${serverKey.appKey}")
            .append("&salt=$salt")
            .append("&curtime=$curTime")
            .append("&sign=$sign")
            .append("&signType=v4")
            .append("&langType=en")
            .append("&format=wav")
            .append("&channel=$channelCount")
            .append("&version=v1")
            .append("&rate=$sampleRate")
            .append("&vadHeadSil=${validVad(vadBegin)}")
            .append("&vadTailSil=${validVad(vadEnd)}")

        log("开始连接 ${wsRepeat()}")
        val request = Request.Builder()
            .url(url.toString())
            .build()
        webSocket = okHttpClient.newWebSocket(request, webSocketListener)
    }

    fun sendAudio(audioBytes: ByteArray) {
        // Enqueue first so chunk order is kept even while sending is not yet allowed; before
        // start() the socket is null and nothing leaves the queue.
        bufferQueue.add(audioBytes)
        if (canSendAudio) {
            sendAudioInternal()
        }
    }

    fun stop() {
        log("WebSocket#send，end=true")
        // Only signals the end of audio; the session ends when the server's final result or close
        // message triggers cancel.
        webSocket?.send("""{"end":"true"}""".encodeUtf8())
    }

    fun cancel() {
        realScoreListener = null
        canSendAudio = false
        // OkHttp's cancel releases the connection at once and discards any messages not yet sent.
        webSocket?.cancel()
        webSocket = null
    }

    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            log("WebSocket onOpen")
            realScoreListener?.onConnect()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val jsonObject = JSONObject(text)
            val asConstAction = jsonObject.optString("action")
            // Defaults to -1 when absent, which falls into the generic server-error branch.
            val errorCode = jsonObject.optInt("errorCode", -1)
            when (asConstAction) {
                ServerAction.STARTED -> {
                    log("认证通过 $text")
                    val json = JSONObject()
                    json.put("text", source)
                    val jsonString = json.toString()
                    log("WebSocket#send，评测文本 $jsonString")
                    webSocket.send(jsonString)
                    // Set only after the text is sent, so audio never goes out before the
                    // reference text; the flush then sends everything buffered so far.
                    canSendAudio = true
                    sendAudioInternal()
                }
                ServerAction.CAPT -> {
                    val data = jsonObject.optJSONObject("result")
                    // A missing result object counts as not final.
                    val isLast = data?.optBoolean("isFinal") ?: false
                    log("评测结果 isLast=$isLast $text")
                    realScoreListener?.onSuccess(text, isLast)
                    if (isLast) {
                        cancel()
                    }
                }
                ServerAction.CLOSE -> {
                    log("服务端关闭 $text")
                    val closeCode = jsonObject.optInt("closeCode", -1)
                    when (closeCode) {
                        // A final result would already have cancelled and cleared the listener, so
                        // this callback only reaches the caller when no isFinal=true result came
                        // first.
                        ServerCloseCode.NORMAL, ServerCloseCode.VAD_END_ERROR -> {
                            realScoreListener?.onFailure(
                                RepeatError.SERVER_ERROR,
                                RuntimeException("closeCode=$closeCode" + "但之前未返回isFinal=true，${text}")
                            )
                        }
                        ServerCloseCode.VAD_BEGIN_ERROR -> {
                            realScoreListener?.onFailure(RepeatError.NO_VOICE)
                        }
                    }
                    // Runs for every close code, including unlisted ones that produce no callback.
                    cancel()
                }
                ServerAction.ERROR -> {
                    log("服务端错误 $text")
                    when (errorCode) {
                        ServerErrorCode.TEXT_LIMIT -> {
                            realScoreListener?.onFailure(RepeatError.TEXT_LIMIT)
                        }
                        ServerErrorCode.AUDIO_SHORT -> {
                            realScoreListener?.onFailure(RepeatError.SPEECH_SHORT)
                        }
                        else -> {
                            realScoreListener?.onFailure(
                                RepeatError.SERVER_ERROR,
                                RuntimeException(
                                    "服务端错误" +
                                        "action=$asConstAction，${text}"
                                )
                            )
                        }
                    }
                    cancel()
                }
                else -> {
                    log("action不对 $text")
                    realScoreListener?.onFailure(
                        RepeatError.SERVER_ERROR,
                        RuntimeException("服务端错误action=$asConstAction，$text")
                    )
                    cancel()
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            log("WebSocket onClosing $code $reason")
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            log("WebSocket onClosed $code $reason")
            // After a final result or error, cancel has already nulled the listener, so this only
            // reports a close that came before any terminal message.
            realScoreListener?.onFailure(
                RepeatError.SERVER_ERROR,
                RuntimeException("WebSocket回调onClosed但之前未返回最终结果或错误")
            )
            cancel()
        }

        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?
        ) {
            log("WebSocket onFailure ${t.message} ${response?.toString() ?: ""}")
            // An unresolvable host is reported as NETWORK_INVALID; every other failure is reported
            // as NETWORK_ERROR.
            if (t is UnknownHostException) {
                realScoreListener?.onFailure(RepeatError.NETWORK_INVALID, t)
            } else {
                realScoreListener?.onFailure(RepeatError.NETWORK_ERROR, t)
            }
            cancel()
        }
    }

    private fun sendAudioInternal() {
        // Stops once cancel has nulled the socket; poll can still return null if another thread
        // drained the queue between the check and the poll, and let skips that case.
        while (webSocket != null && !bufferQueue.isEmpty()) {
            bufferQueue.poll()?.let { byteArray ->
                log("WebSocket#send，音频${byteArray.size}")
                webSocket?.send(ByteString.of(*byteArray))
            }
        }
    }

    /**
     * Keeps VAD values within 100..10000; for example, 50 becomes 100 and 20000 becomes 10000.
     */
    private fun validVad(vad: Int) = MathUtils.clamp(vad, ScoreStatus.VadLimit.MIN, ScoreStatus.VadLimit.MAX)

    private fun log(log: String) {
        RepeatLogManager.writeLine(log)
    }
}

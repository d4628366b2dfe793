/*
 * Wraps one OkHttp websocket, tracks its state in mCurrentStatus and forwards OkHttp callbacks to
 * registered WsStatusListeners, mostly posted through AsrExecutor.runOnUiThread. startConnect
 * clears the manual-close flag and calls connect, which checks the context, the network and the
 * status, marks the socket as connecting and lets initWebSocket open it and arm timeoutRunnable.
 * onOpen stores the socket, sets status 1 and resets the reconnect counter; onFailure either
 * reports the error or calls tryReconnect, which schedules reconnectRunnable until RECONNECT_MAX
 * is reached. stopConnect and cancelConnect set isManualClose, so later failures are reported as a
 * normal close and no reconnect is scheduled. sendMessage succeeds only while status is 1.
 */
package com.youdao.ydasr.common.ws

import android.content.Context
import com.youdao.ydasr.AsrParams
import com.youdao.ydasr.asrengine.model.AsrResultCode
import com.youdao.ydasr.asrengine.utils.AsrLog
import com.youdao.ydasr.common.AsrExecutor
import com.youdao.ydasr.common.Consts
import com.youdao.ydasr.common.NetworkUtil
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * mRetryOnConnectionFailure set to false turns tryReconnect off; mParam, when given, supplies
 * connectTimeout and isWaitServerDisconnect.
 */
class WsManager @JvmOverloads constructor(mContext: Context, mWsUrl: String, mRetryOnConnectionFailure: Boolean = true, mParam: AsrParams? = null) {

    companion object {
        /**
         * Default connect timeout in milliseconds, used when mParam is null.
         */
        private const val CONNECTION_TIMEOUT = 10 * 1000L
        /**
         * Reconnect delay is reconnectCount times this many milliseconds, capped at
         * RECONNECT_MAX_TIME.
         */
        private const val RECONNECT_INTERVAL = 500
        private const val RECONNECT_MAX_TIME = 10 * 1000L
        /**
         * The count is incremented before this limit is compared, so the first failure gets count
         * 1 and a 500 ms retry, and the second gets count 2 and a reported failure: one automatic
         * retry per cycle.
         */
        private const val RECONNECT_MAX = 2
    }

    private var mWsUrl: String = mWsUrl
    private var mRetryOnConnectionFailure: Boolean = mRetryOnConnectionFailure
    private var mParam: AsrParams? = mParam

    private var mOkHttpClient: OkHttpClient? = null
    private var mWebSocket: WebSocket? = null
    private var mRequest: Request? = null
    /**
     * Held only around newWebSocket in initWebSocket.
     */
    private val mLock = ReentrantLock()
    /**
     * Held weakly; once the context is cleared, connect and onFailure report INTERNAL_CONTEXT_LOST
     * instead of connecting.
     */
    private val mContextReference = WeakReference(mContext)

    /**
     * Reset to 0 by cancelReconnect, which runs on open and on every disconnect.
     */
    private var reconnectCount = 0
    /**
     * Set by stopConnect and cancelConnect and cleared by startConnect; while set, tryReconnect
     * does nothing and onFailure reports onClosed(1000).
     */
    private var isManualClose = false
    /**
     * Set when timeoutRunnable fires and cleared by initWebSocket; while set, onFailure reports a
     * connect failure and does not reconnect.
     */
    private var isTimeout = false

    // Connection state: -1 disconnected, 0 connecting, 1 connected, 2 reconnecting
    private var mCurrentStatus = -1

    /**
     * Null whenever no listener is registered, so every dispatch uses a null-safe call.
     */
    private var mStatusListeners: ArrayList<WsStatusListener>? = null

    /**
     * Scheduled by tryReconnect; status is 2 when it runs, so connect passes its guard against
     * statuses 0 and 1.
     */
    private val reconnectRunnable = Runnable {
        mStatusListeners?.forEach {
            it.onReconnect()
        }
        connect()
    }

    /**
     * Posted with the UI-thread delay call, so listeners are called directly; it only flags and
     * reports, and every OkHttp callback removes it first, so it fires only if none arrives within
     * the timeout.
     */
    private val timeoutRunnable = Runnable {
        isTimeout = true
        mStatusListeners?.forEach {
            it.onFailure(AsrResultCode.ASR_SERVER_TIME_OUT.code.toInt(), AsrResultCode.ASR_SERVER_TIME_OUT.des)
        }
    }

    /**
     * A null response means no HTTP reply was received, reported as the ASR_SERVER_NO_RESPONSE
     * code; otherwise the handshake's HTTP status.
     */
    fun getRequestCode(response: Response?): Int {
        if (response == null) {
            return AsrResultCode.ASR_SERVER_NO_RESPONSE.code.toInt()
        } else {
            return response.code
        }
    }

    /**
     * The request is rebuilt from mWsUrl in initWebSocket, so a new URL takes effect on the next
     * connect.
     */
    internal fun setUrl(url: String) {
        mWsUrl = url
    }

    fun startConnect() {
        isManualClose = false
        connect()
    }

    /**
     * Unlike cancelConnect, this may leave the socket open when mParam asks to wait for the server
     * to disconnect.
     */
    fun stopConnect() {
        isManualClose = true
        disconnect()
    }

    fun cancelConnect() {
        isManualClose = true
        enforceDisconnect()
    }

    /**
     * Connecting (0) and reconnecting (2) both count as not connected.
     */
    fun isWsConnected(): Boolean {
        return mCurrentStatus == 1
    }

    private fun getCurrentStatus(): Int {
        return mCurrentStatus
    }

    private fun setCurrentStatus(currentStatus: Int) {
        this.mCurrentStatus = currentStatus
    }

    fun sendMessage(msg: String): Boolean {
        return send(msg)
    }

    fun sendMessage(msg: ByteString): Boolean {
        AsrLog.d("WsManager sendMessage length:" + msg.size)
        return send(msg)
    }

    /**
     * Returns false unless a socket is stored and status is 1, for a message that is neither
     * String nor ByteString, or when OkHttp does not enqueue the message.
     */
    private fun send(msg: Any): Boolean {
        var isSend = false
        val webSocket = mWebSocket
        if (webSocket != null && mCurrentStatus == 1) {
            val isSuccess =
                if (msg is String) {
                    webSocket.send(msg)
                } else if (msg is ByteString) {
                    webSocket.send(msg)
                } else {
                    false
                }
            isSend = isSuccess
        }
        return isSend
    }

    /**
     * Synchronized so that concurrent calls from the reconnect timer and callers cannot both pass
     * the status check and open two sockets.
     */
    @Synchronized
    private fun connect() {
        var context = mContextReference.get()
        if (context == null) {
            mCurrentStatus = -1
            AsrExecutor.runOnUiThread {
                mStatusListeners?.forEach {
                    it.onFailure(AsrResultCode.INTERNAL_CONTEXT_LOST.code.toInt(), AsrResultCode.INTERNAL_CONTEXT_LOST.des)
                }
            }
            return
        }

        // Network loss is reported without changing the status.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            AsrExecutor.runOnUiThread {
                mStatusListeners?.forEach {
                    it.onFailure(AsrResultCode.INTERNAL_NETWORK_NOT_AVAILABLE.code.toInt(), AsrResultCode.INTERNAL_NETWORK_NOT_AVAILABLE.des)
                }
            }
            return
        }

        if (mCurrentStatus == 1 || mCurrentStatus == 0) {
            return
        }
        // Marked as connecting before the socket is opened, so a second call returns at the guard
        // above.
        mCurrentStatus = 0

        initWebSocket()

    }

    /**
     * Does nothing when already disconnected; otherwise it stops the timeout and any pending
     * reconnect first, so neither fires after the close.
     */
    private fun disconnect() {
        if (mCurrentStatus == -1) {
            AsrLog.d("WsManager : disconnect mCurrentStatus $mCurrentStatus")
            return
        }
        AsrExecutor.removeUiRunnable(timeoutRunnable)

        cancelReconnect()

        // Returns with the socket open and the status unchanged; the server's close then reaches
        // onClosed, which sets status -1.
        if (mParam != null && mParam!!.isWaitServerDisconnect) {
            AsrLog.d("WsManager : disconnect isWaitServerDisconnect " + mParam!!.isWaitServerDisconnect)
            return
        }
        if (mOkHttpClient != null) {
            AsrLog.d("WsManager : disconnect mOkHttpClient")
            // Cancels queued and running calls, including a handshake still in progress.
            mOkHttpClient!!.dispatcher.cancelAll()
        }
        // mWebSocket is set only in onOpen, so while connecting it may be null or the previous
        // socket; close returns false when that socket is already closing or closed, and listeners
        // then get a 1001 close here.
        if (mWebSocket != null) {
            val isClosed = mWebSocket!!.close(1000, "normal close")
            AsrLog.d("WsManager : disconnect isClosed $isClosed")
            if (!isClosed) {
                AsrLog.d("WsManager : disconnect")
                mStatusListeners?.forEach {
                    it.onClosed(1001, "abnormal close")
                }
            }
        }

        // Set at once, before OkHttp's own onClosed arrives.
        mCurrentStatus = -1
    }

    /**
     * Same steps as disconnect, but ignores isWaitServerDisconnect, so the socket is always torn
     * down.
     */
    private fun enforceDisconnect() {
        if (mCurrentStatus == -1) {
            return
        }
        AsrExecutor.removeUiRunnable(timeoutRunnable)

        cancelReconnect()
        if (mOkHttpClient != null) {
            mOkHttpClient!!.dispatcher.cancelAll()
        }
        if (mWebSocket != null) {
            val isClosed = mWebSocket!!.close(1000, "normal close")
            if (!isClosed) {
                AsrLog.d("WsManager : enforceDisconnect")
                mStatusListeners?.forEach {
                    it.onClosed(1001, "abnormal close")
                }
            }
        }

        mCurrentStatus = -1
    }

    private fun tryReconnect(response: Response?) {
        AsrLog.d("WsManager tryReconnect")
        // The non-short-circuit or: no reconnect when retrying is disabled or the close was
        // requested.
        if (!mRetryOnConnectionFailure or isManualClose) {
            return
        }

        // Status 2 lets the scheduled connect pass its guard.
        mCurrentStatus = 2

        // Example: first handshake failure gives count 1 and a retry in 500 ms; if that fails too,
        // count 2 reaches RECONNECT_MAX and the failure is reported instead.
        reconnectCount++

        if (reconnectCount >= RECONNECT_MAX) {
            AsrLog.d("WsManager tryReconnect reconnectCount$reconnectCount")
            // After giving up, status stays 2, so isWsConnected is false and a later startConnect
            // can still connect; a lost network is reported as such, anything else with the HTTP
            // code and the response text.
            AsrExecutor.runOnUiThread {
                mStatusListeners?.forEach {
                    val context = mContextReference.get()
                    if (context != null && !NetworkUtil.isNetworkAvailable(context)) {
                        it.onFailure(AsrResultCode.INTERNAL_NETWORK_NOT_AVAILABLE.code.toInt(), AsrResultCode.INTERNAL_NETWORK_NOT_AVAILABLE.des)
                    } else {
                        it.onFailure(getRequestCode(response), Consts.reconnect_time_out + response)
                    }
                }
            }
        } else {
            var delay: Long = (reconnectCount * RECONNECT_INTERVAL).toLong()
            AsrLog.d("WsManager tryReconnect delay$delay")
            delay = if (delay > RECONNECT_MAX_TIME) RECONNECT_MAX_TIME else delay
            AsrExecutor.runOnuUiThreadDelay(reconnectRunnable, delay)
        }
    }

    /**
     * Resetting the count gives each new failure cycle the full retry allowance.
     */
    private fun cancelReconnect() {
        AsrExecutor.removeUiRunnable(reconnectRunnable)
        reconnectCount = 0
    }

    /**
     * Clears isTimeout first, so a failure in this attempt is judged only by this attempt's timer.
     */
    private fun initWebSocket() {
        isTimeout = false

        if (mOkHttpClient == null) {
            // Built once and reused; OkHttp's own retry is off, so retries come only from
            // tryReconnect.
            mOkHttpClient = OkHttpClient.Builder().retryOnConnectionFailure(false).build()
        }

        mRequest = Request.Builder().url(mWsUrl).build()

        // Drops any handshake still pending from an earlier attempt before a new one starts.
        mOkHttpClient!!.dispatcher.cancelAll()
        try {
            mLock.lockInterruptibly()
            try {
                mOkHttpClient!!.newWebSocket(mRequest!!, mWebSocketListener)
            } finally {
                mLock.unlock()
            }
        } catch (ignored: Throwable) {
        }

        // The timer is armed even when newWebSocket threw, since the catch ignores the error.
        AsrExecutor.runOnuUiThreadDelay(timeoutRunnable, mParam?.connectTimeout ?: CONNECTION_TIMEOUT)
    }



    /**
     * OkHttp calls these on its own threads; each first removes timeoutRunnable, then posts the
     * listener calls to the UI thread.
     */
    private val mWebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            AsrLog.d("WsManager : onOpen" );
            AsrExecutor.removeUiRunnable(timeoutRunnable);
            mWebSocket = webSocket;
            // Status 1 is what lets send and isWsConnected succeed; cancelReconnect resets the
            // count for the next failure cycle.
            setCurrentStatus(1);
            cancelReconnect();
            AsrExecutor.runOnUiThread {
                mStatusListeners?.forEach {
                    it.onOpen(response)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            AsrLog.d("WsManager : onMessage bytes" );
            AsrExecutor.removeUiRunnable(timeoutRunnable);
            AsrExecutor.runOnUiThread {
                mStatusListeners?.forEach {
                    it.onMessage(bytes)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            AsrLog.d("WsManager : onMessage text")
            AsrExecutor.removeUiRunnable(timeoutRunnable)
            AsrExecutor.runOnUiThread {
                mStatusListeners?.forEach {
                    it.onMessage(text)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            AsrLog.d("WsManager : onClosing" );
            AsrExecutor.removeUiRunnable(timeoutRunnable);
            AsrExecutor.runOnUiThread {
                mStatusListeners?.forEach {
                    it.onClosing(code, reason)
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            AsrLog.d("WsManager : onClosed" );
            AsrExecutor.removeUiRunnable(timeoutRunnable);

            AsrExecutor.runOnUiThread {
                mStatusListeners?.forEach {
                    it.onClosed(code, reason)
                }
            }

            // The status changes on OkHttp's thread, before the posted listener calls run.
            setCurrentStatus(-1);
        }

        // Order of checks: a manual close is reported as a normal close; a fired timeout as a
        // connect failure; a cleared context sets status -1; a lost network is reported; a failure
        // on an open socket (status 1) is reported; only a failed handshake (status 0 or 2)
        // reaches tryReconnect.
        override fun onFailure(
            webSocket: WebSocket,
            t: Throwable,
            response: Response?
        ) {
            AsrLog.d("WsManager : onFailure isManualClose:" + isManualClose );
            AsrExecutor.removeUiRunnable(timeoutRunnable);

            if (isManualClose) {
                AsrExecutor.runOnUiThread {
                    mStatusListeners?.forEach {
                        it.onClosed(1000, "normal close")
                    }
                }
            }
            else {
                if (isTimeout) {
                    AsrLog.d("websocket2 error: ${response}")
                    AsrExecutor.runOnUiThread {
                        mStatusListeners?.forEach {
                            it.onFailure(
                                getRequestCode(response),
                                AsrResultCode.INTERNAL_CONNECT_FAILED.des + "${response}${t}"
                            )
                        }
                    }
                } else {
                    AsrLog.d("websocket error: ${response}")
                    val context = mContextReference.get()
                    if (context == null) {
                        setCurrentStatus(-1);
                        AsrExecutor.runOnUiThread {
                            mStatusListeners?.forEach {
                                it.onFailure(AsrResultCode.INTERNAL_CONTEXT_LOST.code.toInt(), AsrResultCode.INTERNAL_CONTEXT_LOST.des);
                            }
                        }
                        return
                    }
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        AsrExecutor.runOnUiThread {
                            mStatusListeners?.forEach {
                                it.onFailure(
                                    getRequestCode(response),
                                    AsrResultCode.INTERNAL_NETWORK_NOT_AVAILABLE.des + "${response}"
                                )
                            }
                        }
                    } else {
                        AsrLog.d("WsManager status: " +mCurrentStatus);
                        if (mCurrentStatus == 1) {
                            AsrExecutor.runOnUiThread {
                                mStatusListeners?.forEach {
                                    it.onFailure(
                                        getRequestCode(response),
                                        AsrResultCode.INTERNAL_NETWORK_NOT_AVAILABLE.des + "${response}"
                                    )
                                }
                            }
                        } else {
                            tryReconnect(response)
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends in place; the same listener added twice is called twice per event.
     */
    fun addStatusListener(listener: WsStatusListener) {
        if (mStatusListeners == null) {
            mStatusListeners = ArrayList<WsStatusListener>();
        }
        mStatusListeners!!.add(listener);
    }

    fun removeStatusListener(listener: WsStatusListener) {
        if (mStatusListeners == null) {
            return;
        }
        // A copy, so a listener may remove itself while the listeners are being called.
        mStatusListeners = ArrayList(mStatusListeners!!).apply { remove(listener) }
        // Keeps the rule that an empty listener set is stored as null.
        if (mStatusListeners!!.size == 0) {
            mStatusListeners = null;
        }
    }
}

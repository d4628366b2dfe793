package com.youdao.ydasr.common

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's threads: the main thread for callbacks and timers, one background thread for sending
 * audio in order.
 */
object AsrExecutor {
    private val mUiHandler = Handler(Looper.getMainLooper())
    private val mAsrThread: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "ydasr").apply { isDaemon = true }
    }

    /** Always posted, so callers may change their listener lists while a callback runs. */
    fun runOnUiThread(runnable: Runnable) {
        mUiHandler.post(runnable)
    }

    fun runOnuUiThreadDelay(runnable: Runnable, delayMillis: Long) {
        mUiHandler.postDelayed(runnable, delayMillis)
    }

    fun removeUiRunnable(runnable: Runnable) {
        mUiHandler.removeCallbacks(runnable)
    }

    fun runOnAsrThread(runnable: Runnable) {
        mAsrThread.execute(runnable)
    }
}

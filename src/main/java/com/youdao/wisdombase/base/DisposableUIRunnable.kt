/*
 * Wraps a Runnable posted to the main thread as a Disposable. The AtomicReference holds the
 * runnable while live and null once disposed. run posts only while not disposed. dispose removes
 * any pending post and clears the reference, calling onDisposed for that transition only.
 */
package com.youdao.wisdombase.base

import android.os.Handler
import android.os.Looper

import io.reactivex.disposables.Disposable

import java.util.concurrent.atomic.AtomicReference

class DisposableUIRunnable(val runnable: Runnable) : AtomicReference<Runnable>(runnable), Disposable {

    companion object {
        private val sMainHandler by lazy { Handler(Looper.getMainLooper()) }
    }

    fun run(): DisposableUIRunnable {
        if (!isDisposed) {
            sMainHandler.post(runnable)
        }
        return this
    }

    override fun dispose() {
        // Uses the runnable field, not the reference, so pending posts are removed even after the
        // reference is cleared.
        sMainHandler.removeCallbacks(runnable)
        if (this.get() != null) {
            // getAndSet gives the non-null value to only one concurrent caller, so onDisposed runs
            // once.
            val andSet: Runnable? = this.getAndSet(null)
            if (andSet != null) {
                onDisposed(andSet)
            }
        }
    }

    override fun isDisposed(): Boolean {
        return this.get() == null
    }


    fun onDisposed(value: Runnable) {
    }
}

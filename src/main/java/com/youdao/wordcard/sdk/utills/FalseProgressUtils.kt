/*
 * Drives a simulated progress value with a Handler that ticks every 100 ms. beginSportProgress
 * eases from 0 toward sportProgressLenght over sportProgressMaxTime on a quadratic ease-out curve.
 * beginFinishProgress then moves linearly from the current value toward 100 over
 * finishProgressTime. The runnable reschedules itself until the value reaches 99.9, stopProgress
 * cancels it, and a null handler schedules nothing.
 */
package com.youdao.wordcard.sdk.utills

import android.os.Handler

class FalseProgressUtils(
    var sportProgressLenght: Float = 95f, //假进度最多跑到的值
    var sportProgressMaxTime: Float = 1000f * 60 * 6,//运动进度最长时间
    var finishProgressTime: Float = 4000f,//结束进度跑到100所用时间
    var mHandler: Handler?,
) {
    var progressListener: OnFalseProgressListener? = null
    private var calcStartProgress = 0f //开始计算的进度值
    private var curTicker: Float = 0f //当前计算出的时间
    private var progressMode: Int = 0  //进度条模式 0代表假运动进度，1代表结束进度
    private var curFalseProgress: Float = 0f //当前进度
    private var refreshDuration: Long = 100L

    fun beginSportProgress() {
        curTicker = 0f
        curFalseProgress = 0f
        calcStartProgress = 0f
        progressMode = 0
        mHandler?.removeCallbacks(calcFalseProgressRunnable)
        mHandler?.postDelayed(calcFalseProgressRunnable, refreshDuration)
    }

    fun beginFinishProgress() {
        mHandler?.removeCallbacks(calcFalseProgressRunnable)
        curTicker = 0f
        progressMode = 1
        // Finishing starts from wherever the sport phase stopped, so the value never jumps
        // backward.
        calcStartProgress = curFalseProgress
        mHandler?.postDelayed(calcFalseProgressRunnable, refreshDuration)
    }


    private val calcFalseProgressRunnable = Runnable {
        calcFalseProgress()
    }

    private fun calcFalseProgress() {
        // Clearing any pending post keeps exactly one tick queued.
        mHandler?.removeCallbacks(calcFalseProgressRunnable)

        curTicker += refreshDuration
        if (progressMode == 0) {
            if (curTicker >= sportProgressMaxTime) {
                curFalseProgress = sportProgressLenght
            } else {
                // With defaults, at t = 180000 of 360000, newt is 0.5 and the value is
                // -95·0.5·(0.5-2) = 71.25.
                curFalseProgress =
                    QuadEaseOutcalculate(curTicker, calcStartProgress, sportProgressLenght, sportProgressMaxTime)
            }
        } else {
            // With a start of 50 after 2000 of 4000 ms, the value is 100·2000/4000 + 50 = 100; the
            // clamp below caps any overshoot.
            curFalseProgress = Linecalculate(curTicker, calcStartProgress, 100f, finishProgressTime)
        }
        // With the default cap of 95, the sport phase stays below 99.9 and keeps ticking until
        // finish or stop.
        if (curFalseProgress < 99.9f) {
            mHandler?.postDelayed(calcFalseProgressRunnable, refreshDuration)
        }
        curFalseProgress = minOf(curFalseProgress, 100F)
    }

    fun stopProgress() {
        mHandler?.removeCallbacks(calcFalseProgressRunnable)
    }

    /**
     * Linear tween: t is elapsed time, b the start value, c the total change and d the duration.
     */
    fun Linecalculate(t: Float, b: Float, c: Float, d: Float): Float {
        return c * t / d + b
    }

    /**
     * Quadratic ease-out: fast at first, slowing to reach b+c exactly when t equals d.
     */
    fun QuadEaseOutcalculate(t: Float, b: Float, c: Float, d: Float): Float {
        val newt = t / d
        return -c * newt * (newt - 2) + b
    }


    interface OnFalseProgressListener {
        fun onProgress(progress: Float)
    }
}

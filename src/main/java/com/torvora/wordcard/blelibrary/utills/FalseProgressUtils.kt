/*
 * Drives a simulated progress value on a Handler. beginSportProgress eases from 0 toward
 * sportProgressLenght over sportProgressMaxTime. beginFinishProgress then climbs linearly from the
 * reached value to 100, and stopProgress cancels the loop. Each tick reposts one shared runnable
 * and reports to progressListener; with a null mHandler nothing runs.
 */
package com.torvora.wordcard.blelibrary.utills

import android.os.Handler

class FalseProgressUtils(
    /**
     * 运动假进度占比
     */
    var sportProgressLenght:Float = 95.0f,
    /**
     * 运动假进度匀速时间
     */
    var sportProgressMaxTime:Float = 60.0f * 6.0f * 1000.0f,
    /**
     * 回传进度结束假进度匀速时间
     */
    var finishProgressTime:Float = 4.0f * 1000.0f,
    var mHandler: Handler?) {
    private var refreshDuration = 100L
    private var curTicker = 0f
    private var curFalseProgress = 0f
    private var calcStartProgress = 0f
    private var progressMode = 0

    var progressListener: OnFalseProgressListener? = null

    /**
     * 开始假进度
     */
    fun beginSportProgress() {
        curTicker = 0f
        curFalseProgress = 0f
        calcStartProgress = 0f
        progressMode = 0
        mHandler?.removeCallbacks(calcFalseProgressRunnable)
        mHandler?.postDelayed(calcFalseProgressRunnable, refreshDuration)
    }

    /**
     * 结束假进度,加速完结
     */
    fun beginFinishProgress() {
        mHandler?.removeCallbacks(calcFalseProgressRunnable)
        curTicker = 0f
        progressMode = 1
        calcStartProgress = curFalseProgress
        mHandler?.postDelayed(calcFalseProgressRunnable, refreshDuration)
    }

    private val calcFalseProgressRunnable = Runnable {
        calcFalseProgress()
    }

    private fun calcFalseProgress() {
        mHandler?.removeCallbacks(calcFalseProgressRunnable)
        // Each tick counts as 100 ms, matching the repost delay.
        curTicker += 100f
        if (progressMode == 0) {// 计算0-95假进度
            if (curTicker >= sportProgressMaxTime) {
                curFalseProgress = sportProgressLenght
            } else {
                // This is a quadratic ease-out. With the defaults, at 180000 ms newT = 0.5, giving
                // -95 * 0.5 * (0.5 - 2) = 71.25.
                curFalseProgress = QuadEaseOutcalculate(curTicker, calcStartProgress, sportProgressLenght, sportProgressMaxTime)
            }
        } else {// 计算95-100假进度
            // Adds 100 / finishProgressTime per ms to the start value. Starting from 71.25, 1000
            // ms gives 96.25, so it passes 100 early and is clamped below.
            curFalseProgress = Linecalculate(curTicker, calcStartProgress, 100.0f, finishProgressTime)
        }
        // Rescheduling stops once the value reaches 99.9. In mode 0 it holds at the cap and keeps
        // ticking until beginFinishProgress or stopProgress.
        if (curFalseProgress < 99.9f) {
            mHandler?.postDelayed(calcFalseProgressRunnable, 100)
        }
        curFalseProgress = minOf(curFalseProgress, 100.0f)
        progressListener?.onProgress(curFalseProgress)
    }

    fun stopProgress(){
        mHandler?.removeCallbacks(calcFalseProgressRunnable)
    }

    fun Linecalculate(t: Float, b: Float, c: Float, d: Float): Float {
        return t * c / d + b
    }

    /**
     * 假进度逻辑公式
     */
    fun QuadEaseOutcalculate(t: Float, b: Float, c: Float, d: Float): Float {
        var newT = t / d
        return b + -c * newT * (newT - 2);
    }

    interface OnFalseProgressListener {
        fun onProgress(progress: Float)
    }

}

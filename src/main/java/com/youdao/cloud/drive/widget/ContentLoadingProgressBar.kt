/*
 * Shows a progress bar only after a request to show has stood for MIN_DELAY, and once it is shown
 * keeps it up for at least MIN_SHOW_TIME before hiding. setVisibility is overridden to post
 * delayShow or delayHide instead of changing visibility at once. These schedule the mDelayedShow
 * and mDelayedHide runnables, which reach the superclass setter through realShow and realHide.
 * mStartTime records when the bar became visible, and the posted flags keep each runnable queued
 * at most once.
 */
package com.youdao.cloud.drive.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

private const val MIN_SHOW_TIME = 1000 // ms

private const val MIN_DELAY = 1000 // ms

// marks that the bar is not currently shown
private const val INVALID_TIME = -1L

class ContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
): ProgressBar(context, attrs, defStyleAttr) {

    private var mStartTime = INVALID_TIME
    private var mDismissed = false
    private var mPostedHide = false
    private var mPostedShow = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks()
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, ends in GONE through realHide.
     */
    override fun setVisibility(v: Int) {
        if (v == VISIBLE) {
            post { delayShow() }
        } else {
            post { delayHide() }
        }

    }

    private fun removeCallbacks() {
        removeCallbacks(mDelayedHide)
        removeCallbacks(mDelayedShow)
    }

    @Synchronized
    private fun delayHide() {
        mDismissed = true
        removeCallbacks(mDelayedShow)
        mPostedShow = false
        val diff = System.currentTimeMillis() - mStartTime
        // Example: for a bar shown 300 ms ago, diff is 300, so the hide is posted for 700 ms
        // later; a bar never shown hides at once.
        if (diff >= MIN_SHOW_TIME || mStartTime == INVALID_TIME) {
            realHide()
        } else {
            if (!mPostedHide) {
                postDelayed(mDelayedHide, MIN_SHOW_TIME - diff)
                mPostedHide = true
            }
        }
    }

    @Synchronized
    private fun delayShow() {
        mStartTime = INVALID_TIME
        mDismissed = false
        removeCallbacks(mDelayedHide)
        mPostedHide = false
        if (!mPostedShow) {
            postDelayed(mDelayedShow, MIN_DELAY.toLong())
            mPostedShow = true
        }
    }

    private val mDelayedHide = Runnable {
        mPostedHide = false
        mStartTime = INVALID_TIME
        realHide()
    }
    private val mDelayedShow = Runnable {
        mPostedShow = false
        // A hide requested during the delay sets mDismissed, so the bar never appears.
        if (!mDismissed) {
            mStartTime = System.currentTimeMillis()
            realShow()
        }
    }

    private fun realShow() {
        super.setVisibility(VISIBLE)
    }

    private fun realHide() {
        super.setVisibility(GONE)
    }
}

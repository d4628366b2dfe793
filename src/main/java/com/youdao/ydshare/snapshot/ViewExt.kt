/*
 * Adds two helpers to any View: dimming while the view is pressed, and a dp-to-pixel conversion.
 */
package com.youdao.ydshare.snapshot

import android.view.MotionEvent
import android.view.View

import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.UIUtils

/**
 * Replaces any touch listener the view already had.
 */
fun <T : View> T.setPressState() {
    this.setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.alpha = 0.3f
                // Every branch returns false, so the event is not consumed and click handling
                // still runs.
                false
            }
            MotionEvent.ACTION_UP -> {
                v.alpha = 1.0f
                false
            }
            MotionEvent.ACTION_CANCEL -> {
                v.alpha = 1.0f
                false
            }
            else -> false
        }
    }
}

/**
 * The receiver view is not used; the conversion uses the app context.
 */
fun <T : View> T.dp2px(dpValue:Float): Int =  UIUtils.dip2px(AppContext.context(), dpValue)

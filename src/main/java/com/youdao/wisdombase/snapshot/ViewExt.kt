/*
 * Adds Kotlin extensions on any View: alpha press feedback and dp-to-pixel conversion.
 */
package com.youdao.wisdombase.snapshot

import android.view.MotionEvent
import android.view.View
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.UIUtils

/**
 * Dims the view to 30% opacity while pressed and restores it on release or cancel, while its own
 * click handling still runs.
 */
fun <T : View> T.setPressState() {
    setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                view.alpha = 0.3F
            }
            MotionEvent.ACTION_UP -> {
                view.alpha = 1F
            }
            MotionEvent.ACTION_CANCEL -> {
                view.alpha = 1F
            }
        }
        false//不消费事件
    }
}

fun <T : View> T.dp2px(dp: Float): Int {
    return UIUtils.dip2px(AppContext.context(), dp)
}

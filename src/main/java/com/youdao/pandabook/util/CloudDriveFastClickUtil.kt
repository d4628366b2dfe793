/*
 * Debounces clicks per view by keeping the last accepted click time in the view's tag and
 * rejecting clicks that come within the given window.
 */
package com.youdao.pandabook.util

import android.view.View
import com.youdao.pandabook.R

fun isFastClick(view: View?, time: Long = 500L): Boolean {
    if (view == null) {
        return false
    }
    val lastTimeTag = view.getTag(R.id.panda_view_click_time)
    val timeNow = System.currentTimeMillis()
    // Rejected clicks return before the tag is updated, so rapid tapping doesn't extend the
    // window.
    if (lastTimeTag != null && timeNow - (lastTimeTag as Long) <= time) {
        return true
    }
    view.setTag(R.id.panda_view_click_time, timeNow)
    return false
}

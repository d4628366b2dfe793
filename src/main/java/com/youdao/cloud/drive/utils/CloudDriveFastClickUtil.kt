/*
 * Debounces taps by keeping the last accepted click time in a view tag and rejecting clicks inside
 * a time window of it; a null view never counts as fast.
 */
package com.youdao.cloud.drive.utils

import android.view.View
import com.youdao.cloud.drive.R

/**
 * 快速点击判断
 * @param time 间隔
 */
fun View?.isFastClick(time: Long = 500): Boolean {
    if (this == null) {
        return false
    }
    val lastClickTag = this.getTag(R.id.cloud_drive_view_click_time)
    val currentClickTag = System.currentTimeMillis()

    // The tag only moves on an accepted click: with 500 ms, clicks at 1000, 1400 and 1600 give
    // false, true, false, since 600 > 500; exactly 500 counts as fast.
    when {
        lastClickTag == null ||
                currentClickTag - lastClickTag as Long > time -> {
            this.setTag(R.id.cloud_drive_view_click_time, currentClickTag)
            return false
        }
    }
    return true
}

/**
 * Function form of View.isFastClick, as most click handlers call it.
 */
@JvmName("isFastClickOf")
fun isFastClick(view: View?, time: Long = 500): Boolean = view.isFastClick(time)

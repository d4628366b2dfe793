/*
 * Flags a click as fast when it comes within 500 ms of the last accepted click.
 */
package com.youdao.djt.base.utils

object DoubleClickUtils {
    private const val MIN_DELAY_TIME = 500 // 两次点击间隔不能少于500ms
    private var lastClickTime: Long = 0


    val isFastClick: Boolean
        get() {
            var flag = false
            val curClickTime = System.currentTimeMillis()
            // Fast clicks don't reset the timer: after a click accepted at 1000, a click at 1300
            // is fast and one at 1600 is not.
            if (curClickTime - lastClickTime >= MIN_DELAY_TIME) {
                flag = false
                lastClickTime = curClickTime
            } else {
                flag = true
            }
            return flag
        }
}

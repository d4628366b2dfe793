/*
 * Throttles clicks by reporting whether one arrives within 500 ms of the last accepted click.
 */
package com.talsarel.base.utils

object DoubleClickUtils {

    private var lastClickTime: Long = 0
    private val MIN_DELAY_TIME = 500

    val isFastClick: Boolean
        get() {
            var flag = false
            val currentClickTime: Long = System.currentTimeMillis()
            // Only accepted clicks reset the timer: accepted at 1000, a read at 1300 is fast, and
            // a read at 1500 is accepted and resets the timer.
            if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
                flag = false;
                lastClickTime = currentClickTime;
            } else {
                flag = true;
            }
            return flag
        }
}

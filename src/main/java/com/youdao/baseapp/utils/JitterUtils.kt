/*
 * Suppresses repeated actions that arrive within a time window, either per string key in a shared
 * synchronized map or per View through a view tag.
 */
package com.youdao.baseapp.utils

import android.view.View
import com.youdao.baseapp.R

object JitterUtils {
    var map: HashMap<String, Long> = HashMap()

    /**
     * @param timeInterval  毫秒级 时间间隔
     */
    @Synchronized
    fun isJitter(key: String, timeInterval: Long = DEFAULT_TIME_INTERVAL): Boolean {
        // The stored time is refreshed on every call, so with the 1000 ms default, calls at 0, 500
        // and 1200 ms give false, true, true.
        val time = map[key]
        return if (time == null) {
            map[key] = System.currentTimeMillis()
            false
        } else {
            val cTime = System.currentTimeMillis()
            map[key] = cTime
            (cTime - time < timeInterval)
        }
    }

    @Synchronized
    fun removeJitterKey(vararg keys: String) {
        for (k in keys) {
            map.remove(k)
        }
    }

    /**
     * Unlike the keyed version, the tag moves only when an action is let through, so calls at 0,
     * 500 and 1200 ms give false, true, false.
     */
    fun View.isJitter(atMost: Long = 1L, timeInterval: Long = DEFAULT_TIME_INTERVAL): Boolean {
        val time: Long? = getTag(R.id.bp_is_Jitter) as? Long
        val cTime = System.currentTimeMillis()
        if (time == null) {
            setTag(R.id.bp_is_Jitter, cTime)
            return false
        }
        return if ((cTime - time < timeInterval)) {
            true
        } else {
            setTag(R.id.bp_is_Jitter, cTime)
            false
        }
    }

    const val DEFAULT_TIME_INTERVAL = 1000L
}

/*
 * Debounce helpers that report whether an event came too soon after the previous one. The keyed
 * isJitter keeps last times in a shared map, and the View extension keeps its time in a view tag.
 */
package com.youdao.wisdombase.base

import android.view.View

import com.youdao.wisdombase.R

object JitterUtils {

    /**
     * 默认防抖时间间隔1秒
     */
    const val DEFAULT_TIME_INTERVAL = 1000L

    var map: HashMap<String, Long> = HashMap()

    /**
     * 是否属于抖动
     * @param key String
     * @param timeInterval Long
     * @return Boolean
     */
    @Synchronized
    fun isJitter(key: String, timeInterval: Long = DEFAULT_TIME_INTERVAL): Boolean {
        // An unseen key records now and returns false. A known key is always re-stamped, so calls
        // at 0, 600 and 1300 ms give false, true, true (1300 − 600 = 700 < 1000).
        val temp: Long = map.getOrElse(key) {
            map[key] = System.currentTimeMillis()
            return false
        }
        val nowTime = System.currentTimeMillis()
        map[key] = nowTime
        return nowTime - temp < timeInterval
    }

    fun View.isJitter(atMost:Long = 1,timeInterval: Long = DEFAULT_TIME_INTERVAL): Boolean {
        val temp: Long = getTag(R.id.isJitter) as? Long ?: let {
            val nowTime = System.currentTimeMillis()
            setTag(R.id.isJitter, nowTime)
            return false
        }
        val nowTime = System.currentTimeMillis()
        // The tag is updated only when an event is accepted, so calls at 0, 600 and 1300 ms give
        // false, true, false.
        return if (nowTime - temp < timeInterval)
            true
        else {
            setTag(R.id.isJitter, nowTime)
            false
        }
    }
}

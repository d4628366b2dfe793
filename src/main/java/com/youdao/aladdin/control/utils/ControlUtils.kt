/*
 * Keeps one saved timestamp in preferences to decide whether the screen-forbidden reminder has
 * already been shown on the current calendar day.
 */
package com.youdao.aladdin.control.utils

import com.youdao.hardware.common.utils.stamp2Date
import com.youdao.luna.businessbase.utils.PreferenceUtil

/**
 * 首次进入
 */
object ControlUtils {

    private const val FORBIDDEN_TIME = "screen_forbidden_time"

    /**
     * 获取上次时间的时间戳,如果是今天, 退出后再进入,不显示弹窗
     */
    fun isFirstForbiddenToday(): Boolean {
        val timeStamp = PreferenceUtil.getLong(FORBIDDEN_TIME, 0)
        // A stored 0 means nothing was saved yet; otherwise only the yyyyMMdd parts are compared,
        // so 23:59 and 00:01 the next day count as different days.
        return timeStamp == 0L || stamp2Date(
                "yyyyMMdd",
                System.currentTimeMillis()
            ) != stamp2Date("yyyyMMdd", timeStamp)
    }

    /**
     * 屏蔽管理首次进入时记录时间戳
     */
    fun updateForbiddenTime(time: Long) {
        PreferenceUtil.putLong(FORBIDDEN_TIME, time)
    }

}

/*
 * Formats timestamps as "yyyy-MM-dd HH:mm" text in the device's default time zone, and turns a day
 * count into share-validity text; each call builds its own SimpleDateFormat, so no formatter state
 * is shared.
 */
package com.youdao.cloud.drive.utils

import java.text.SimpleDateFormat
import java.util.Date

object CloudDriveDateUtil {

    /**
     * 时间戳转换成时间格式
     * @param stamp 单位为s
     */
    fun stampToDate(stamp: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // Seconds are scaled to milliseconds, so stamp 1 becomes Date(1000).
        val date = Date(stamp * 1000)
        return simpleDateFormat.format(date)
    }

    /**
     * 时间戳转换成时间格式
     * @param timeStamp 单位为ms
     */
    fun timeFormat(timeStamp: String): String {
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            return simpleDateFormat.format(Date(timeStamp.toLong()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Non-numeric input such as "abc" makes toLong throw, and the original string is returned
        // unchanged.
        return timeStamp
    }

    /**
     * 通过时间区间获取分享有效时间
     * @param interval 时间区间，单位为天
     * @return 分享时间文本
     */
    fun getShareInterval(interval: Int): String {
        // 0 yields "0天有效", 365 yields "365天有效", and 366 or more yields "永久有效".
        return if (interval < 0) {
            // 时间无效，-1
            ""
        } else if (interval > 365) {
            // 时间大于365天
            "永久有效"
        } else {
            "${interval}天有效"
        }
    }
}

/*
 * Converts between date-time strings, epoch values and display text using SimpleDateFormat in the
 * default locale and time zone.
 */
package com.talsarel.base.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateTimeTools {

    /**
     * Takes the text before the first '-' as the year; a non-numeric prefix falls back to the
     * current year.
     */
    fun parseYear(str: String): Int {
        return try {
            str.split("-")[0].toInt()
        }catch (e: Exception) {
            currentYear().toInt()
        }

    }

    fun currentYear(): String {
        val sdf = SimpleDateFormat("yyyy")
        val curDate = Date()
        return sdf.format(curDate)
    }

    /**
     * Expects slash-separated dates; text that does not match makes parse throw ParseException.
     */
    fun parseDateTimeToMillis(str: String): Long {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val d = format.parse(str)
        return d.time
    }

    fun parseDateTimeToSeconds(str: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val d = format.parse(str)
        // Integer division drops the millisecond part.
        return d.time / 1000
    }

    fun formatTimestamp(str: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // str holds epoch seconds, scaled to milliseconds for Date.
        return format.format(Date(str.toLong() * 1000))
    }

    /**
     * Reformats a 'y/M/d H:m' string into 'yyyy - MM - dd  HH:mm'. Month, day and hour below 10
     * are padded with a zero, while the minute is copied as given. Any missing or non-numeric part
     * returns an empty string.
     */
    fun parseTime(str: String): String {
        val sb = StringBuilder()
        try {
            val s = str.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val da = s[0].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val year = da[0]
            val month = da[1]
            val day = da[2]
            sb.append(year)
            sb.append(" - ")
            if (Integer.parseInt(month) < 10) {
                sb.append("0")
            }
            sb.append(month)

            sb.append(" - ")
            if (Integer.parseInt(day) < 10) {
                sb.append("0")
            }
            sb.append(day)
            sb.append("  ")

            val ti = s[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val house = ti[0]
            val minute = ti[1]

            if (Integer.parseInt(house) < 10) {
                sb.append("0")
            }
            sb.append(house).append(":").append(minute)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        return sb.toString()
    }
}

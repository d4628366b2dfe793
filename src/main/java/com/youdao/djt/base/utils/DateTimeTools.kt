/*
 * Converts between date strings, years and epoch values, creating a new SimpleDateFormat on each
 * call and using the default time zone and locale. The two parse methods throw ParseException on
 * bad input, while parseYear and parseTime fall back to a default instead of throwing.
 */
package com.youdao.djt.base.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object DateTimeTools {
    /**
     * @param str
     * 2016-10-10
     * @return 2016
     */
    fun parseYear(str: String): Int {
        // "2016-10-10" gives 2016. Text whose first dash-separated part isn't an integer, such as
        // "abc", gives the current year instead.
        return try {
            str.split("-")[0].toInt()
        } catch (e: Exception) {
            currentYear().toInt()
        }
    }

    /**
     * @return 2016
     */
    fun currentYear(): String {
        val format = SimpleDateFormat("yyyy")
        return format.format(Date())
    }

    /**
     * @param str
     * 2018/08/06 14:12:09
     */
    @Throws(ParseException::class)
    fun parseSlashDateToMillis(str: String): Long {
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val parseDate = format.parse(str)
        return parseDate.time
    }

    /**
     * @param str
     * 2018-08-06 14:12:09
     */
    @Throws(ParseException::class)
    fun parseDateTimeToSeconds(str: String): Long {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val parseDate = format.parse(str)
        return parseDate.time / 1000
    }

    /**
     * @return 2016-10-05 10:10
     */
    fun formatTimestamp(str: String): String {
        val pattern = "yyyy-MM-dd HH:mm"
        val format = SimpleDateFormat(pattern)
        // The input is seconds since the epoch; multiplying by 1000 gives the milliseconds that
        // Date expects. A non-numeric string throws NumberFormatException.
        val stamp = str.toLong() * 1000
        return format.format(Date(stamp))
    }

    /**
     * Turns "2018/8/6 9:05:00" into "2018 - 08 - 06  09:05". Month, day and hour get a leading
     * zero when below 10, minutes are copied as given, and seconds are dropped. Any missing part
     * or non-number yields an empty string.
     */
    fun parseTime(str: String): String {
        val dateTime = StringBuilder()
        try {
            val dateAndTime = str.split(" ".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val dates = dateAndTime[0].split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val year = dates[0]
            val moth = dates[1]
            val data = dates[2]
            dateTime.append(year)
            dateTime.append(" - ")
            if (moth.toInt() < 10) {
                dateTime.append("0")
            }
            dateTime.append(moth)
            dateTime.append(" - ")
            if (data.toInt() < 10) {
                dateTime.append("0")
            }
            dateTime.append(data)
            dateTime.append("  ")
            val time = dateAndTime[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val hour = time[0]
            val minute = time[1]
            if (hour.toInt() < 10) {
                dateTime.append("0")
            }
            dateTime.append(hour).append(":").append(minute)
            return dateTime.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}

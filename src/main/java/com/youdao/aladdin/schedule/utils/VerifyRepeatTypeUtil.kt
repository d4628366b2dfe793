/*
 * Top-level helpers that turn lists of weekday numbers (1 for Monday through 7 for Sunday) into
 * Chinese labels for "does not repeat", "every day" and "every week on …". They also supply the
 * ordered menu of repeat choices and short day names.
 */
package com.youdao.aladdin.schedule.utils

fun verifyRepeatType(week: MutableList<Int>?): String {
    if (week.isNullOrEmpty()) {
        return "不重复"
    }
    // Returns the every-day label only when the list has exactly seven entries; any other
    // non-empty list gets the does-not-repeat label.
    if (week.size == 7) {
        return "每天"
    }
    return "不重复"
}

fun getRepeatString(isRepeatCustom: Boolean, week: MutableList<Int>?): String {
    if (week.isNullOrEmpty()) {
        return "不重复"
    }
    if (week.size == 7) {
        return if (isRepeatCustom) {
            "每周一、二、三、四、五、六、日"
        } else {
            "每天"
        }
    }
    val builder = StringBuffer()
    builder.append("每周")
    // Sorts the caller's list in place so the days print in order. For example, [3, 1] becomes [1,
    // 3], which builds "每周一、三、"; the last character is then cut, giving "每周一、三".
    week.sort()
    for (day: Int in week) {
        when (day) {
            1 -> builder.append("一、")
            2 -> builder.append("二、")
            3 -> builder.append("三、")
            4 -> builder.append("四、")
            5 -> builder.append("五、")
            6 -> builder.append("六、")
            7 -> builder.append("日、")
        }
    }
    // drop the trailing separator
    return builder.substring(0, builder.length - 1)
}

/**
 * LinkedHashMap keeps the insertion order, so the menu lists "does not repeat", then "every day",
 * then Monday to Sunday. The codes are 0, Int.MAX_VALUE and 1–7.
 */
fun getRepeatList(): Map<String, Int> {
    val repeatList = LinkedHashMap<String, Int>()
    repeatList[("不重复")] = 0
    repeatList[("每天")] = Int.MAX_VALUE
    repeatList[("每周一")] = 1
    repeatList[("每周二")] = 2
    repeatList[("每周三")] = 3
    repeatList[("每周四")] = 4
    repeatList[("每周五")] = 5
    repeatList[("每周六")] = 6
    repeatList[("每周日")] = 7
    return repeatList
}

/**
 * Maps 1–7 to the short day names and returns an empty string for any other value.
 */
fun convertWeek(week: Int): String {
    return when (week) {
        1 -> "周一"
        2 -> "周二"
        3 -> "周三"
        4 -> "周四"
        5 -> "周五"
        6 -> "周六"
        7 -> "周天"
        else -> ""
    }
}

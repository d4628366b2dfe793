package com.youdao.baseapp.utils;

import java.util.Calendar;

/**
 * Calendar fields of millisecond timestamps, in the default time zone.
 */
public class DateUtils {

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static int getYear(long millis) {
        return calendar(millis).get(Calendar.YEAR);
    }

    /**
     * Month of the year, 1 to 12.
     */
    public static int getMonth(long millis) {
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDayInMonth(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayInYear(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        return getYear(millis1) == getYear(millis2) && getDayInYear(millis1) == getDayInYear(millis2);
    }

    /**
     * Whether the timestamp, given as a string of milliseconds, falls on today.
     */
    public static boolean isToday(String millis) {
        try {
            return isSameDay(Long.parseLong(millis), System.currentTimeMillis());
        } catch (NumberFormatException e) {
            return false;
        }
    }
}

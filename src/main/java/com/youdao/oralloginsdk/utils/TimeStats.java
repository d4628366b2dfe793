/*
 * Timing statistics are switched off: start always returns null and end always returns 0 without
 * recording anything, so callers must accept a null handle.
 */
package com.youdao.oralloginsdk.utils;

public class TimeStats {
    private String[] infos;

    private long startTime = 0;

    public static final boolean IS_DEBUG = false;

    // 统计关闭，不做任何记录
    public static TimeStats start(String... message) {
        return null;
    }

    public static long end(TimeStats timeStats, String... message) {
        return 0;
    }

    private static final String TAG = "TimeStats";

    TimeStats(long startTime, String... info) {

    }
}

package com.youdao.logstats.util;

import android.util.Log;

/**
 * Logcat output of the stats library.
 */
public class Logcat {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}

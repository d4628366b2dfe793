// Stand-in for com.netease.pushservice.utils.LogUtil of the NetEase push service SDK (not
// served): its logcat output.
package com.netease.pushservice.utils;

import android.util.Log;

public class LogUtil {

    public static String makeLogTag(Class<?> clazz) {
        return "NPS_" + clazz.getSimpleName();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

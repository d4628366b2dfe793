package com.youdao.jssdk.common.util;

import android.util.Log;

/**
 * Debug log of the bridge.
 */
public class Logcat {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}

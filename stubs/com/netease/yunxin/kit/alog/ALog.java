/*
 * Stand-in for the NetEase logging kit (com.netease.yunxin.kit.alog), which no registry here serves: the
 * called members, written to android.util.Log.
 */
package com.netease.yunxin.kit.alog;

import android.util.Log;

public final class ALog {

    private static int level = Log.VERBOSE;

    private ALog() {
    }

    /** Sets the lowest level written (0 writes every level). */
    public static void init(android.content.Context context, int logLevel) {
        level = logLevel;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (level <= Log.WARN) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}

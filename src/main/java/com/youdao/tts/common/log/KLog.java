/*
 * Static logging helpers that wrap android.util.Log. The tag is built from the caller's source
 * file name, the current thread name and an optional global tag set once through setPrintTag.
 * Debug output is gated by a static flag, but error, info and warning output is not.
 */
package com.youdao.tts.common.log;

import android.text.TextUtils;
import android.util.Log;

public class KLog {


    /**
     * Gates only d(); e, i and w log whatever this holds.
     */
    private static boolean debug = false;

    /**
     * Extra tag appended in brackets when not empty.
     */
    private static String sTag = "";

    public static void setPrintTag(String tag) {
        sTag = tag;
    }
    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        KLog.debug = debug;
    }

    public static void d(String msg) {
        if (!debug) {
            return;
        }
        // Frame 0 is d() itself, so frame 1 is the caller; the file name is cut at its first dot,
        // so "AboutUsActivity.java" becomes "AboutUsActivity".
        final StackTraceElement[] stes = new Exception().getStackTrace();
        final String fileName = stes[1].getFileName();
        final String callInfo = fileName.substring(0, fileName.indexOf("."));
        Log.d(printTagFormat(callInfo), msg);
    }

    public static void e(Exception msg) {
        // Uses the exception's own trace, so frame 1 is the second frame of where it was created,
        // not the caller of e().
        final StackTraceElement[] stes = msg.getStackTrace();
        final String fileName = stes[1].getFileName();
        final String callInfo = fileName.substring(0, fileName.indexOf("."));
        Log.e(printTagFormat(callInfo),
                msg.getMessage() + " ");
        msg.printStackTrace();
    }

    public static void e(String msg) {
        final StackTraceElement[] stes = new Exception().getStackTrace();
        final String fileName = stes[1].getFileName();
        final String callInfo = fileName.substring(0, fileName.indexOf("."));
        Log.e(printTagFormat(callInfo), msg);
    }

    public static void i(String msg) {
        final StackTraceElement[] stes = new Exception().getStackTrace();
        final String fileName = stes[1].getFileName();
        final String callInfo = fileName.substring(0, fileName.indexOf("."));
        Log.i(printTagFormat(callInfo), msg);
    }

    public static void w(String msg) {
        final StackTraceElement[] stes = new Exception().getStackTrace();
        final String fileName = stes[1].getFileName();
        final String callInfo = fileName.substring(0, fileName.indexOf("."));
        Log.w(printTagFormat(callInfo), msg);
    }

    /**
     * For caller "Foo" on thread "main" with sTag "tts", this yields "Foo[main][Foo][tts]"; with
     * sTag empty it yields "Foo[main][Foo]".
     */
    private static String printTagFormat(String tag) {
        final Thread currentThread = Thread.currentThread();
        final StringBuilder tagInfo = new StringBuilder(tag).append("[")
                .append(currentThread.getName()).append("]").append("[").append(tag)
                .append("]");
        if (!TextUtils.isEmpty(sTag)) {
            tagInfo.append("[").append(sTag).append("]");
        }
        return tagInfo.toString();
    }

}

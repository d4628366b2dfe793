package com.youdao.baseapp.log;

import android.util.Log;

/**
 * Writes each line to logcat at its priority.
 */
public class LogPrinter implements Printer {
    @Override
    public int println(int priority, String tag, String msg) {
        return Log.println(priority, tag, msg == null ? "null" : msg);
    }
}

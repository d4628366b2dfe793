/*
 * Implements ILogger by sending messages to android.util.Log under a fixed tag, and writes only
 * while isDebug is true.
 */
package com.youdao.luna.speaker.cacheLog;

import android.util.Log;

public class Logger implements ILogger{
    /**
     * Both fields are public and mutable, so toggling isDebug after construction takes effect on
     * the next call.
     */
    public boolean isDebug;
    public String tag;
    public Logger(String tag, boolean isDebug){
        this.tag = tag;
        this.isDebug=isDebug;
    }
    @Override
    public void debug(String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    @Override
    public void info(String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    @Override
    public void warn(String msg) {
        if (isDebug) Log.w(tag, msg);
    }

    @Override
    public void warn(String msg, Object args) {
        // args must not be null because its toString is called; its text is appended directly
        // after msg with no separator.
        if (isDebug) Log.w(tag, msg+args.toString());
    }

    @Override
    public void warn(String msg, Object args01, Object args02) {

    }

    @Override
    public void warn(String msg, Throwable args) {
        // Logs only the throwable's message after a newline, not its stack trace; args must not be
        // null.
        if (isDebug) Log.w(tag, msg+"\n" +args.getMessage());
    }

    @Override
    public void error(String msg) {
        if (isDebug) Log.e(tag, msg);
    }

    @Override
    public void error(String msg, Object args) {
    }

    @Override
    public void error(String msg, Object args0, Object args1) {

    }

    @Override
    public void error(String msg, Object... arguments) {

    }

    @Override
    public void error(String msg, Throwable args) {
        if (isDebug) Log.e(tag, msg+"\n" +args.getMessage());
    }
}

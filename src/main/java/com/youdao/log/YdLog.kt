/*
 * Logging front end: each level method echoes to Logcat when LogConfig.debug is set, then queues a
 * line into the daily file through LogManager. The file write needs the Context stored by init, so
 * calling a level method before init throws, but only after the Logcat echo has happened. Zipping
 * and path lookup take a Context directly and do not need init.
 */
package com.youdao.log

import android.content.Context
import android.text.TextUtils
import android.util.Log
import java.io.File

object YdLog {

    var mContext: Context? = null

    fun init(context: Context) {
        mContext = context
    }

    @Throws(Exception::class)
    fun v(tag: String, msg: String) {
        if (LogConfig.debug) {
            Log.v(tag, msg)
        }
        // write2File returns Unit, never null, so the elvis branch throws only when mContext is
        // null.
        mContext?.let {
            LogManager.write2File(it, "V", tag, msg)
        } ?: throw Exception("YdLog need init")
    }

    fun d(tag: String, msg: String) {
        if (LogConfig.debug) {
            Log.d(tag, msg)
        }
        mContext?.let {
            LogManager.write2File(it, "D", tag, msg)
        } ?: throw Exception("YdLog need init")
    }

    fun i(tag: String, msg: String) {
        if (LogConfig.debug) {
            Log.i(tag, msg)
        }
        mContext?.let {
            LogManager.write2File(it, "I", tag, msg)
        } ?: throw Exception("YdLog need init")
    }

    @Throws(Exception::class)
    fun w(tag: String, msg: String) {
        if (LogConfig.debug) {
            Log.w(tag, msg)
        }
        mContext?.let {
            LogManager.write2File(it, "W", tag, msg)
        } ?: throw Exception("YdLog need init")
    }

    fun e(tag: String, msg: String) {
        if (LogConfig.debug) {
            Log.e(tag, msg)
        }
        mContext?.let {
            LogManager.write2File(it, "E", tag, msg)
        } ?: throw Exception("YdLog need init")
    }

    fun zipLogFolder(context: Context, addLogPath: List<String>, callback: LogCallback) {
        LogManager.zipFolder(context, addLogPath, callback)
    }

    /**
     * The default path ends with "Ydlog/", with a trailing slash, unlike LogManager's internal
     * path; a configured path is returned exactly as set.
     */
    fun getLogPath(context: Context): String {
        return if (TextUtils.isEmpty(LogConfig.mLogPath)) {
            return "${context.getExternalFilesDir(null)?.path}${File.separator}Ydlog/"
        } else {
            LogConfig.mLogPath!!
        }
    }
}

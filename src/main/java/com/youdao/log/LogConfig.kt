/*
 * Holds the global settings that the log writer reads: Logcat echo, how many log files to keep,
 * and the log directory.
 */
package com.youdao.log

object LogConfig {

    var debug = false

    /** Kotlin callers also write setDebug(..). */
    @JvmName("debugOf")
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    var mLogSaveTimeForRecentDays = 7

    var mLogPath: String? = null
}

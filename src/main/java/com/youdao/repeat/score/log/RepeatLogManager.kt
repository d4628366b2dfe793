/*
 * Appends timestamped log lines to a per-day text file and hands out timestamped paths for
 * recorded audio, both under a RepeatScore folder in the app's external cache, or in the internal
 * cache when there is no external one. Writes are posted to one lazily created background
 * HandlerThread, so they run in posting order off the caller's thread. release() quits that
 * thread, and a later write creates a new one. Each write also trims both the log and audio
 * folders to five files.
 */
package com.youdao.repeat.score.log

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.Log
import com.youdao.repeat.score.RepeatScore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RepeatLogManager {
    // 读录评分日志
    private const val TAG = "RepeatScore"
    // 日志文件名的日期格式
    private const val FORMAT_DATE = "yyyy-MM-dd"
    // 日志记录的时间格式
    private const val FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss:SSS"
    // 录制的音频文件名为时间
    private const val FORMAT_DATE_TIME_FILE_NAME = "yyyyMMddHHmmssSSS"
    // 录制的音频文件
    private const val CACHE_AUDIO = "audio"
    // 日志文件
    private const val CACHE_LOG = "log"

    /**
     * Null until the first write and again after release().
     */
    private var workerHandler: Handler? = null

    // 开启会话的分割线
    fun writeStart(log: String) {
        workerHandler().post {
            writeToFile(log, "\n\n******** New RepeatScore Session ********\n")
        }
    }

    fun writeLine(log: String) {
        workerHandler().post {
            writeToFile(log)
        }
    }

    fun release() {
        // Looper.quit() drops messages still queued, so lines posted just before release may never
        // reach the file.
        workerHandler?.looper?.quit()
        workerHandler = null
    }

    // 将日志写到文件
    private fun writeToFile(log: String, extra: String? = null) {
        // Any exception is swallowed, so a failed log write never stops the worker thread.
        try {
            if (RepeatScore.bridge().enableLogcat()) {
                Log.i(TAG, log)
            }
            val builder = StringBuilder()
            if (extra != null) {
                builder.append(extra)
            }
            // 记录日志，对日志的内容不做加密
            builder.append(dateTime()).append("  ").append(log).append("\n")
            val cacheDir = cacheDir(CACHE_LOG)
            // The date prefix gives one file per day and lets RepeatLogClear's name sort keep the
            // latest five days.
            val logFile = File(cacheDir, "${date()}-RepeatScore.txt")
            logFile.appendText(builder.toString())
            // Cleanup runs on every write, and the audio folder is trimmed here too, so recordings
            // are only pruned when something is logged.
            RepeatLogClear.clearOldFiles(cacheDir)
            RepeatLogClear.clearOldFiles(cacheDir(CACHE_AUDIO))
        } catch (_: Exception) {
        }
    }

    private fun workerHandler(): Handler {
        if (workerHandler == null) {
            val thread = HandlerThread(javaClass.simpleName, Process.THREAD_PRIORITY_BACKGROUND)
            thread.start()
            workerHandler = Handler(thread.looper)
        }
        return workerHandler!!
    }

    private fun date(): String {
        // A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe
        // class is shared.
        val simpleDateFormat = SimpleDateFormat(FORMAT_DATE, Locale.getDefault())
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    private fun dateTime(): String {
        val simpleDateFormat = SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault())
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    private fun dateTimeFileName(): String {
        val simpleDateFormat = SimpleDateFormat(FORMAT_DATE_TIME_FILE_NAME, Locale.getDefault())
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    // 返回录制音频文件的地址
    fun audioFile(): File? {
        // Only builds the path and does not create the file; the name has millisecond resolution
        // and no extension.
        return try {
            val cacheDir = cacheDir(CACHE_AUDIO)
            File(cacheDir, dateTimeFileName())
        } catch (_: Exception) {
            null
        }
    }

    private fun cacheDir(dirName: String): File? {
        val context = RepeatScore.applicationContext ?: return null
        // Falls back to the internal cache when external storage is unavailable.
        val dir = File(
            context.externalCacheDir ?: context.cacheDir,
            "RepeatScore${File.separator}$dirName"
        )
        // The result of mkdirs is ignored; a failure shows up later as an exception when writing.
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }
        return dir
    }
}

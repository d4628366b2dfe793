/*
 * Debug-only file logger: each call is checked against AsrConfig at call time, then the line is
 * appended on a single background thread.
 */
package com.youdao.ydasr.log

import com.youdao.ydasr.AsrConfig
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * In debug mode, appends each SDK log line with its time to asr_log.txt in AsrConfig.mLogFilePath.
 */
object LogManager {
    private const val LOG_FILE_NAME = "asr_log.txt"
    private val mWriter = Executors.newSingleThreadExecutor { r ->
        Thread(r, "ydasr-log").apply { isDaemon = true }
    }
    private val mFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    fun write(msg: String) {
        val config = AsrConfig.getInstance()
        val dir = config.mLogFilePath
        if (!config.isDebug || dir.isNullOrEmpty()) {
            return
        }
        // The timestamp is taken on the caller's thread, so it marks when write was called, not
        // when the line reaches the file.
        val line = "${mFormat.format(Date())} $msg\n"
        // One writer thread appends lines in the order write was called; the folder is created on
        // demand.
        mWriter.execute {
            try {
                val folder = File(dir)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                File(folder, LOG_FILE_NAME).appendText(line)
            } catch (e: Exception) {
                // logging must never break recognition
            }
        }
    }
}

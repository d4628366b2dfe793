/*
 * Appends debug text and call stack traces to per-name, per-process text files under the app's
 * external cache directory, echoing each entry to standard output. Every public entry point
 * funnels into write, which returns without doing anything unless RestrictLib.debug is on and the
 * content provider's CONTEXT is set. FILE_RECORDED_LIST is shared state that makes each name get
 * one time header per process.
 */
package com.youdao.restrict.lib

import java.io.File
import java.nio.charset.Charset
import java.util.Date
import org.apache.commons.io.FileUtils

class Log {
    companion object {
        private val LINE_SEP = System.getProperty("line.separator")
        /**
         * Names that have already received their time header; nothing ever removes entries, so
         * each header appears once per process.
         */
        private val FILE_RECORDED_LIST = mutableListOf<String>()

        @JvmStatic
        fun recordTrace(fileName: String) {
            write(fileName)
        }

        @JvmStatic
        fun recordTrace(fileName: String, content: String) {
            write(fileName, content)
        }

        @JvmStatic
        fun debug(fileName: String, content: String) {
            write(fileName, content, false)
        }

        @JvmStatic
        private fun write(fileName: String, content: String = "", recordTrace: Boolean = true) {
            if (!RestrictLib.debug) {
                return
            }
            val context = RestrictContentProvider.CONTEXT ?: return
            // For example, fileName "sms" in process "com.app:remote" gives
            // restrict/sms_com.app:remote.txt.
            val file = File(context.externalCacheDir, "restrict/${fileName}_${ProcessUtil.getCurrentProcessName()}" + ".txt")
            // The first write to each file starts with a time header
            if (!FILE_RECORDED_LIST.contains(fileName)) {
                // Adding the name before calling debug stops the recursion, because debug
                // re-enters write, finds the name and skips the header.
                FILE_RECORDED_LIST.add(fileName)
                debug(fileName, """
                    ====================================
                    Time : ${Date().toLocaleString()}
                    ====================================
                """.trimIndent())
            }
            // Empty content, as from the one-argument recordTrace, writes only the stack trace.
            if (content.isNotEmpty()) {
                FileUtils.writeStringToFile(file, content + LINE_SEP, Charset.defaultCharset(), true)
                println(content)
            }
            if(recordTrace){
                // Leave out the logger's own frames and the exception header line
                val stackTraceElement = ThrowableUtil.getFullStackTrace(Throwable(), { stackTraceElement ->
                    if (stackTraceElement.contains("com.youdao.restrict.lib.Log$Companion")
                            || stackTraceElement.contains("com.youdao.restrict.lib.Log")) {
                        false
                    } else {
                        !stackTraceElement.contains("java.lang.RuntimeException")
                    }
                }, true)
                FileUtils.writeStringToFile(file, stackTraceElement + LINE_SEP, Charset.defaultCharset(), true)
                println(stackTraceElement)
            }
        }
    }
}

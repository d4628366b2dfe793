package com.youdao.restrict.lib

import java.io.PrintWriter
import java.io.StringWriter

/**
 * The printed stack trace of a throwable, line by line, keeping the lines that filter accepts.
 */
object ThrowableUtil {

    private val LINE_SEP: String = System.getProperty("line.separator") ?: "\n"

    /**
     * Kept lines are joined by line breaks when lineBreaks is true, by spaces otherwise.
     */
    @JvmStatic
    fun getFullStackTrace(throwable: Throwable, filter: (String) -> Boolean, lineBreaks: Boolean): String {
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
            .split(LINE_SEP, "\n")
            .filter { it.isNotBlank() && filter(it) }
            .joinToString(if (lineBreaks) LINE_SEP else " ") { it.trim() }
    }
}

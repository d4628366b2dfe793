package com.torvora.wordcard.blelibrary.back

/**
 * Describe : 日志
 */
interface ILogListener {
    /**
     * 日志
     */
    fun doLog(tag: String, log: String)
}

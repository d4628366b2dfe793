/*
 * Wraps a caller's mutable map of speech recognition settings and reads typed values from it by
 * the string keys in the companion object. Construction fails with IllegalArgumentException unless
 * LANG maps to a String. Every other value is read lazily on first access, with a default or a
 * clamp, and cached from then on. The map stays the caller's own, so changes made to it elsewhere
 * also show up in properties not yet read.
 */
package com.youdao.ydasr

class AsrParams(private val mParas: MutableMap<String, Any>) {
    companion object {
        const val LANG = "LANG"
        const val APP_KEY = "APP_KEY"
        const val SILENT_TIMEOUT_START = "SILENT_TIMEOUT_START"
        const val SILENT_TIMEOUT_END = "SILENT_TIMEOUT_END"
        const val SENTENCE_TIMEOUT = "SENTENCE_TIMEOUT"
        const val RECORD_FILE_PATH = "RECORD_FILE_PATH"
        const val RECORD_FILE_NAME = "RECORD_FILE_NAME"
        const val ASR_DURATION_TYPE = "ASR_DURATION_TYPE"
        const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        private const val WAIT_SERVER_DISCONNECT = "WAIT_SERVER_DISCONNECT"

        const val ASR_DURATION_TYPE_SHORT = "short"
        const val ASR_DURATION_TYPE_LONG = "long"
        private const val DEFAULT_ASR_DURATION_TYPE = ASR_DURATION_TYPE_LONG
        private const val DEFAULT_CONNECT_TIMEOUT: Long = 10000

        private const val MAX_SILENT_TIMEOUT_START_END: Long = 10000
        private const val MIN_SILENT_TIMEOUT_START_END: Long = 100
        private const val DEFAULT_SILENT_TIMEOUT_START: Long = 2000
        private const val DEFAULT_SILENT_TIMEOUT_END: Long = 120000
        private const val DEFAULT_SENTENCE_TIMEOUT: Long = 3000
        private const val DEFAULT_WAIT_SERVER_DISCONNECT = true
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this check runs
     * before lang is read and keeps its cast from failing.
     */
    init {
        if (!checkNecessaryParam()) {
            throw IllegalArgumentException("Asr params must contain key AsrParams.LANG")
        }
    }

    private val lang: String = mParas[LANG] as String

    internal val appKey: String by lazy { mParas[APP_KEY] as String }
    internal val timeoutStart: Long by lazy {
        // SILENT_TIMEOUT_START must be present and a Long, not an Int, or the cast throws on first
        // read; the value is then clamped into 100..10000, e.g. 50 reads as 100 and 30000 as
        // 10000.
        var time = mParas[SILENT_TIMEOUT_START] as Long
        if (time.let { it > MAX_SILENT_TIMEOUT_START_END }) time = MAX_SILENT_TIMEOUT_START_END
        if (time.let { it < MIN_SILENT_TIMEOUT_START_END }) time = MIN_SILENT_TIMEOUT_START_END
        time
    }
    internal val asrDurationType: String by lazy {
        // A missing key falls back to long; a value that is not a String throws
        // ClassCastException.
        mParas[ASR_DURATION_TYPE] as String? ?: DEFAULT_ASR_DURATION_TYPE
    }
    internal val timeoutEnd: Long by lazy {
        // Same rule and clamp as timeoutStart, applied to SILENT_TIMEOUT_END.
        var time = mParas[SILENT_TIMEOUT_END] as Long
        if (time.let { it > MAX_SILENT_TIMEOUT_START_END }) time = MAX_SILENT_TIMEOUT_START_END
        if (time.let { it < MIN_SILENT_TIMEOUT_START_END }) time = MIN_SILENT_TIMEOUT_START_END
        time
    }
    internal val sentenceTimeout: Long by lazy {
        // The nullable cast lets a missing key fall back to 3000 ms.
        mParas[SENTENCE_TIMEOUT] as Long? ?: DEFAULT_SENTENCE_TIMEOUT
    }
    internal val recordFilePath: String by lazy {
        // A missing path, like a missing file name below, reads as an empty string.
        var path: String? = mParas[RECORD_FILE_PATH] as String?
        if (path == null) {
            path = ""
        }
        path
    }
    internal val recordFileName: String by lazy {
        var fileName: String? = mParas[RECORD_FILE_NAME] as String?
        if (fileName == null) {
            fileName = ""
        }
        fileName
    }
    internal fun getLang(): String {
        return lang
    }

    internal val connectTimeout: Long by lazy {
        mParas[CONNECT_TIMEOUT] as Long? ?: DEFAULT_CONNECT_TIMEOUT
    }

    internal val isWaitServerDisconnect: Boolean by lazy {
        mParas[WAIT_SERVER_DISCONNECT] as Boolean? ?: DEFAULT_WAIT_SERVER_DISCONNECT
    }

    private fun checkNecessaryParam(): Boolean {
        return mParas.containsKey(LANG) && mParas[LANG] is String
    }

    /**
     * Writes into the caller's map; this changes a lazy property only if it has not been read yet,
     * and never changes lang.
     */
    internal fun addParam(key: String, value: Any) {
        mParas[key] = value
    }
}

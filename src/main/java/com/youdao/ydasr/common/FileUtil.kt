package com.youdao.ydasr.common

import java.io.File

object FileUtil {
    /**
     * The whole file as bytes, or null when it is missing or can't be read.
     */
    fun readAudioFile(file: File): ByteArray? {
        if (!file.isFile) {
            return null
        }
        return try {
            file.readBytes()
        } catch (e: Exception) {
            null
        }
    }
}

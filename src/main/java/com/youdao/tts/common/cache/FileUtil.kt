/*
 * Copies src over dest with java.nio, replacing an existing file; below API 26 it returns without
 * copying and without signalling anything.
 */
package com.youdao.tts.common.cache

import android.os.Build
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

object FileUtil {
    @Throws(IOException::class)
    fun copyFile(src: File, dest: File) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // java.nio.file is only available from API 26
            return
        }
        Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING)
    }
}

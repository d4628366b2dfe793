package com.youdao.cloud.drive.utils

/**
 * Characters that a folder or file name in the drive may not hold: those a file system reserves
 * for paths and wildcards.
 */
object SpecialCharUtil {

    private const val SPECIAL_CHARS = "\\/:*?\"<>|"

    fun isContainsSpecialChar(text: String?): Boolean {
        return text?.any { SPECIAL_CHARS.indexOf(it) >= 0 } ?: false
    }
}

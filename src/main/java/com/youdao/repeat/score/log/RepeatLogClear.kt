/*
 * Trims a directory to the five files whose paths sort highest; because the names start with a
 * date or time, these are the newest five.
 */
package com.youdao.repeat.score.log

import java.io.File

/**
 * 将读录相关的日志和音频文件清理，只保留最近的5份
 */
object RepeatLogClear {
    // 将超过5份的缓存文件清理掉
    private const val CACHE_OLD_FILE_SIZE = 5

    fun clearOldFiles(dir: File?) {
        val sortedFiles = dir?.listFiles()?.sortedDescending()
        if (sortedFiles != null && sortedFiles.count() > CACHE_OLD_FILE_SIZE) {
            // takeLast drops from the low end of the descending list, so for example 8 files means
            // the 3 oldest are deleted.
            for (file in sortedFiles.takeLast(sortedFiles.count() - CACHE_OLD_FILE_SIZE)) {
                file.delete()
            }
        }
    }
}

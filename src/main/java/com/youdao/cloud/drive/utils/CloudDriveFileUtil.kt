/*
 * Classifies file names by case-sensitive suffix checks to pick an icon, splits names at their
 * last dot, deletes files, and checks cache space and size limits. getFileDrawable and
 * isUnknownFile both build on isLrcFile, isMusicFile and isMp4File, and isCacheSizeNotEnough takes
 * its megabyte figure from getAvailableCacheSize.
 */
package com.youdao.cloud.drive.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.youdao.cloud.drive.R
import java.io.File
import java.util.Locale

object CloudDriveFileUtil {

    /**
     * 判断当前文件名为歌词格式
     * @param fileName 文件名
     */
    fun isLrcFile(fileName: String): Boolean {
        return try {
            // takeLast returns the whole string when it is shorter than four characters, and the
            // match is case-sensitive, so "song.LRC" is not a lyric file.
            fileName.takeLast(4) == ".lrc"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断当前文件名为mp4格式
     * @param fileName 文件名
     */
    fun isMp4File(fileName: String): Boolean {
        return try {
            fileName.takeLast(4) == ".mp4"
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断当前文件名为可播放音频格式
     * @param fileName 文件名
     */
    fun isMusicFile(fileName: String): Boolean {
        return try {
            // Suffixes are compared case-sensitively, so "a.MP3" returns false.
            fileName.endsWith(".mp3")
                    || fileName.endsWith(".wav")
                    || fileName.endsWith(".m4a")
                    || fileName.endsWith(".flac")
                    || fileName.endsWith(".mtp")
        } catch (e: Exception) {
            false
        }
    }

    fun deleteFile(filePath: String) {
        val file = File(filePath)
        // Missing paths and directories are left alone, and the result of delete is not checked.
        if (file.exists() && file.isFile) {
            file.delete()
        }
    }

    /**
     * 获取缓存目录
     */
    fun getCacheFile(context: Context): File =
        context.externalCacheDir ?: context.cacheDir

    /**
     * 判断外部Cache的大小是否可以下载文件
     * 可用空间不足200m
     * @param context Context
     */
    fun isCacheSizeNotEnough(context: Context): Boolean {
        val availableCacheSize = getAvailableCacheSize(context)
        // Only the external cache directory is measured; without one, free space reads as 0 and
        // this returns true, and exactly 200 MB also counts as not enough.
        return Math.floor(availableCacheSize.toDouble()) <= 200
    }

    /**
     * 判断网盘文件大小是否可以
     * @param fileLen 文件字节
     * @param fileSize 限制的文件大小
     * @param fileUnit 限制的单位
     */
    fun checkFileSizeIsLimit(fileLen: Long, fileSize: Int, fileUnit: String): Boolean {
        var sizeMb = 0.0
        // The byte count is converted into fileUnit and compared with fileSize: 3145728 bytes,
        // limit 2, unit "M" gives 3.0 > 2, so false. Any other unit, such as "MB", leaves sizeMb
        // at 0.0 and the check passes.
        when {
            "B" == fileUnit.uppercase(Locale.getDefault()) -> {
                sizeMb = fileLen.toDouble()
            }
            "K" == fileUnit.uppercase(Locale.getDefault()) -> {
                sizeMb = fileLen / 1024.toDouble()
            }
            "M" == fileUnit.uppercase(Locale.getDefault()) -> {
                sizeMb = fileLen / 1048576.toDouble()
            }
            "G" == fileUnit.uppercase(Locale.getDefault()) -> {
                sizeMb = fileLen / 1073741824.toDouble()
            }
        }
        return sizeMb <= fileSize
    }

    /**
     * 外部缓存目录可用内存 单位：M
     * @param context Context
     * */
    private fun getAvailableCacheSize(context: Context): Long {
        var availableCacheSize = 0L
        // Integer division drops the partial megabyte, so 200.9 MB free reads as 200.
        availableCacheSize = (context.externalCacheDir?.freeSpace ?: 0L) / (1024 * 1024)
        return availableCacheSize
    }

    /**
     * 获取文件后缀名
     */
    fun getFileExtension(fileName: String): String {
        var extension = ""
        // lastIndexOf makes "a.tar.gz" yield "gz"; a name without a dot yields "".
        val dotIndex = fileName.lastIndexOf(".")
        if (dotIndex != -1) {
            extension = fileName.substring(dotIndex + 1)
        }
        return extension
    }

    /**
     * 获取文件名
     */
    fun getFileName(fileName: String): String {
        var name = ""
        // "a.tar.gz" yields "a.tar", while a name without a dot yields "" rather than the whole
        // name.
        val dotIndex = fileName.lastIndexOf(".")
        if (dotIndex != -1) {
            name = fileName.substring(0, dotIndex)
        }
        return name
    }

    /**
     * 根据文件名判断文件类型，设置对应的drawbale
     */
    fun getFileDrawable(context: Context, name: String): Drawable? {
        val drawable: Drawable?
        when {
            isLrcFile(name) -> {
                drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.cloud_drive_icon_lrc_file
                )
            }
            isMusicFile(name) -> {
                drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.cloud_drive_icon_music_file
                )
            }
            isMp4File(name) -> {
                drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.cloud_drive_icon_video_file
                )
            }
            else -> {
                drawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.cloud_drive_icon_unknow_file
                )
            }
        }
        return drawable
    }

    fun isUnknownFile(name: String): Boolean {
        // Uses the same three checks as getFileDrawable, so it is true exactly when that method
        // picks the unknown-file icon.
        return if (!isLrcFile(name) && !isMusicFile(name) && !isMp4File(name))
            true else false
    }
}

/*
 * Builds directory paths under the app's internal, external and cache storage, creating each
 * directory before returning its path with a trailing separator. Every create method funnels into
 * createPathInternal, and several nest: the speech and image caches sit in the external cache dir,
 * and the log and develop paths sit in a develop folder of the external files dir. Each of these
 * returns an empty string when no Context is available. createShareMediaPath instead builds
 * MediaStore ContentValues for saving media into DCIM.
 */
package com.youdao.baseapp.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.youdao.baseapp.AppContext
import java.io.File

object NewStorePathProvider {

    @Deprecated("")
    @JvmStatic
    fun getDeprecatedExtStoreDirectory(): String {
        // This only builds the string under the external storage root; unlike the other methods,
        // it does not create the folder.
        return Environment.getExternalStorageDirectory().absolutePath + "/Youdao/Dict/"
    }

    @JvmStatic
    @JvmOverloads
    fun createFilePath(subPath: String?, c: Context? = AppContext.context()): String {
        c ?: return ""
        return createPathInternal(c.filesDir.absolutePath, subPath)
    }

    @JvmStatic
    @JvmOverloads
    fun createCachePath(subPath: String?, c: Context? = AppContext.context()): String {
        c ?: return ""
        return createPathInternal(c.cacheDir.absolutePath, subPath)
    }

    /**
     * api=29，默认使用体现沙盒独有的文件夹。
     */
    @JvmStatic
    @JvmOverloads
    fun createExtFilePath(type: String?, subPath: String?, c: Context? = AppContext.context()): String {
        c ?: return ""
        // Index 0 of getExternalFilesDirs is the primary external storage volume.
        return createPathInternal(c.getExternalFilesDirs(type)[0].absolutePath, subPath)
    }

    /**
     * api=29，默认使用体现沙盒独有的文件夹。
     */
    @JvmStatic
    @JvmOverloads
    fun createExtCachePath(subPath: String?, c: Context? = AppContext.context()): String {
        c ?: return ""
        return createPathInternal(c.externalCacheDirs[0].absolutePath, subPath)
    }

    /**
     * api=29，默认使用体现沙盒独有的文件夹。
     */
    @JvmStatic
    @JvmOverloads
    fun createExtSpeechCachePath(subPath: String?, c: Context? = AppContext.context()): String {
        c ?: return ""
        // This creates the speech folder under the external cache first, then subPath inside it,
        // as in <extCache>/speech/tts/.
        return createPathInternal(createExtCachePath("speech", c), subPath)
    }

    /**
     * api=29，默认使用体现沙盒独有的文件夹。
     */
    @JvmStatic
    @JvmOverloads
    fun createExtImageCachePath(c: Context? = AppContext.context()): String {
        return createExtCachePath("image", c)
    }

    /**
     * api=29，默认使用体现沙盒独有的文件夹。
     */
    @JvmStatic
    @JvmOverloads
    fun createLogPath(c: Context? = AppContext.context()): String {
        return createDevelopInfoPath("log", c)
    }

    @JvmStatic
    @JvmOverloads
    fun createDevelopInfoPath(subPath: String?, c: Context? = AppContext.context()): String {
        c ?: return ""
        return createPathInternal(createExtFilePath(null, "develop", c), subPath)
    }

    /**
     * A null subPath only normalises the parent. For example, parent /x/files with subPath log
     * gives /x/files/log/. The mkdirs result is not checked, so the path is returned either way.
     */
    private fun createPathInternal(parentPath: String, subPath: String?): String {
        val path = tryAddTailSeparator(
            if (subPath != null) {
                tryAddTailSeparator(parentPath) + subPath
            } else {
                parentPath
            }
        )
        File(path).mkdirs()
        return path
    }

    private fun tryAddTailSeparator(path: String): String {
        return if (!path.endsWith(File.separatorChar)) {
            path + File.separatorChar
        } else {
            path
        }
    }

    /**
     * DCIM
     */
    @JvmStatic
    fun createShareMediaPath(displayName: String, mimeType: String): ContentValues {
        return ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            // From Android Q the row carries a RELATIVE_PATH of DCIM; older versions take the
            // absolute file path in DATA instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DCIM
                )
            } else {
                put(
                    MediaStore.MediaColumns.DATA,
                    Environment.getExternalStorageDirectory().path + "/" + Environment.DIRECTORY_DCIM + "/" + displayName
                )
            }
        }
    }
}

/*
 * Wraps a DiskLruCache that stores synthesized audio on disk, with each entry keyed by the MD5 of
 * a caller-supplied key. init must run first, and it opens the cache only once. Until then every
 * other method does nothing or returns null. Writers get an Editor from editor, readers get a
 * stream from getInputStream or a file reference from getWavFilePath, and flush and close persist
 * or shut the cache. IOExceptions are logged and become false or null rather than being thrown.
 */
package com.youdao.tts.common.cache

import android.content.Context
import com.youdao.tts.common.log.KLog
import com.youdao.tts.common.util.Utils
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * @description: Offline tts save file cache
 */
class DiskCacheManager {
    /**
     * Null until init succeeds; once set, later init calls leave it as is.
     */
    private var mDiskLurCache: DiskLruCache? = null

    companion object {
        private const val DEFAULT_CACHE_FILENAME = "offline-tts-new"
        private const val APP_VERSION_CODE = 1 // App version
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, used when the size passed to init is zero or
         * negative.
         */
        private const val CACHE_MAX_SIZE = 100 * 1024 * 1024 ///< Default cache size:100M
    }

    /**
     * init method
     */

    fun init(mContext: Context, cacheDirPath: String? = null, cacheMaxSize: Long): Boolean {
        var result: Boolean
        try {
            // A repeated call returns true without reopening, so a different path or size passed
            // later has no effect.
            result = if (mDiskLurCache == null) {
                val cacheDir: File?
                cacheDir = if (cacheDirPath != null) {
                    val temp = File(cacheDirPath)
                    if (temp.exists().not()) {
                        // mkdir creates only the last path segment, and its result is not checked.
                        temp.mkdir()
                    }
                    temp
                } else {
                    Utils.getCacheFile(mContext, DEFAULT_CACHE_FILENAME)
                }
                // For example, 0 or -1 becomes 104,857,600, while 52,428,800 is kept as is.
                val maxSize = if (cacheMaxSize > 0) cacheMaxSize else CACHE_MAX_SIZE.toLong()
                KLog.d("cache file path:${cacheDir.absolutePath}  ## max size: ${maxSize}")
                // Opened with one value per entry, which is why getInputStream reads index 0.
                mDiskLurCache = DiskLruCache.open(cacheDir, APP_VERSION_CODE, 1, maxSize)
                true
            } else {
                true
            }
        } catch (e: IOException) {
            KLog.e("init: ${e.message}")
            result = false
        }

        return result
    }

    /**
     * get DiskLruCache.Editor
     *
     * @param key Key for cache
     * @return Editor instance
     */
    fun editor(key: String): DiskLruCache.Editor? {
        return if (mDiskLurCache != null) {
            try {
                val md5 = Utils.getMD5(key)
                // If edit yields null, the entry is removed and the journal flushed before a
                // single retry; the retry can still return null.
                var editor = mDiskLurCache!!.edit(md5)
                if (editor == null) {
                    // remove hashes the key itself, so it takes the raw key, not md5.
                    remove(key) //remove exist file
                    flush()
                    editor = mDiskLurCache!!.edit(md5)
                }

                editor
            } catch (e: IOException) {
                KLog.e("editor: ${e.message}")
                null
            }
        } else null
    }

    fun getWavFilePath(key: String): String? {
        return if (mDiskLurCache != null) {
            try {
                // Same hashing as editor, so this resolves the entry that editor wrote for the
                // same key.
                val md5 = Utils.getMD5(key)
                mDiskLurCache!!.getCleanFile(md5)
            } catch (e: IOException) {
                KLog.e("editor: ${e.message}")
                null
            }
        } else null
    }

    private fun remove(key: String) {
        if (mDiskLurCache != null) {
            try {
                val md5 = Utils.getMD5(key)
                mDiskLurCache!!.remove(md5)
            } catch (e: IOException) {
                KLog.e("editor: ${e.message}")
            }
        }
    }

    fun flush() {
        if (mDiskLurCache != null) {
            try {
                mDiskLurCache!!.flush()
            } catch (e: IOException) {
                KLog.e("editor: ${e.message}")
            }
        }
    }

    fun close() {
        if (mDiskLurCache != null) {
            try {
                mDiskLurCache!!.close()
            } catch (e: IOException) {
                KLog.e("close: ${e.message}")
            }
        }
    }

    /**
     * get cache file
     */
    private fun snapshot(key: String): DiskLruCache.Snapshot? {
        if (mDiskLurCache == null) {
            return null
        }

        val md5 = Utils.getMD5(key)
        var snapshot: DiskLruCache.Snapshot? = null
        try {
            // Indexing calls DiskLruCache.get, which gives null or a snapshot for the hashed key.
            snapshot = mDiskLurCache!![md5]
        } catch (e: IOException) {
            KLog.e("snapshot: ${e.message}")
        }

        return snapshot
    }

    //get cache inputStream

    fun getInputStream(key: String): InputStream? {
        val snapshot = snapshot(key)
        // Returns null when there is no snapshot; index 0 is the only value slot per entry.
        return snapshot?.getInputStream(0)
    }
}

/*
 * Each public check passes the path through extension, which strips any query and fragment, keeps
 * the last path segment, and returns the lower-cased text after its last dot; the result is then
 * looked up in one of three fixed sets. A null or empty path, or one without an extension, yields
 * an empty string, which no set contains, so every check returns false for it. getMimeType tries a
 * local table first and falls back to the platform's MimeTypeMap.
 */
package com.youdao.hardware.common.utils

import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * Tells audio, image and video files apart by the extension of their path or URL.
 */
object MediaFileTypeUtil {

    private val AUDIO = setOf("mp3", "wav", "aac", "m4a", "amr", "ogg", "flac", "wma", "mid", "midi")
    private val IMAGE = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif")
    private val VIDEO = setOf("mp4", "3gp", "mkv", "webm", "avi", "mov", "flv", "wmv", "m4v", "ts", "m3u8")

    /**
     * The local table wins over MimeTypeMap for the extensions it lists, so "wav" gives
     * audio/x-wav. Extensions it lacks, such as heic or m3u8, go to MimeTypeMap and may get null.
     */
    private val MIME = mapOf(
        "mp3" to "audio/mpeg", "wav" to "audio/x-wav", "aac" to "audio/aac", "m4a" to "audio/mp4",
        "amr" to "audio/amr", "ogg" to "audio/ogg", "flac" to "audio/flac",
        "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
        "bmp" to "image/bmp", "webp" to "image/webp",
        "mp4" to "video/mp4", "3gp" to "video/3gpp", "mkv" to "video/x-matroska", "webm" to "video/webm",
        "avi" to "video/x-msvideo", "mov" to "video/quicktime"
    )

    private fun extension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val clean = path.substringBefore('?').substringBefore('#')
        val name = clean.substringAfterLast('/')
        // The dot is looked for only in the last segment, so "dir.v2/file" gives "" rather than
        // "v2/file".
        if (!name.contains('.')) return ""
        // Locale.ROOT keeps the lower-casing independent of the device language; under a Turkish
        // locale, for example, "GIF" would not become "gif".
        return name.substringAfterLast('.').lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun isAudioFileType(path: String?): Boolean = extension(path) in AUDIO

    @JvmStatic
    fun isImageFileType(path: String?): Boolean = extension(path) in IMAGE

    @JvmStatic
    fun isVideoFileType(path: String?): Boolean = extension(path) in VIDEO

    /** The MIME type of [fileName] by its extension, or null when it has none that is known. */
    @JvmStatic
    fun getMimeType(fileName: String?): String? {
        val ext = extension(fileName)
        if (ext.isEmpty()) return null
        return MIME[ext] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }
}

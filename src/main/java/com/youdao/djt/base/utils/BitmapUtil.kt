package com.youdao.djt.base.utils

import androidx.exifinterface.media.ExifInterface
import java.io.IOException

object BitmapUtil {

    /**
     * The rotation in degrees that the photo's EXIF data asks for, 0 when it has none.
     */
    @JvmStatic
    fun getExifOrientation(path: String): Int {
        return try {
            when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: IOException) {
            0
        }
    }
}

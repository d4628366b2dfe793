/*
 * Converts between a Bitmap and its Base64 text via JPEG bytes, using static companion functions.
 */
package com.youdao.hardware.common.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Bitmap转Base64工具类
 */
class Bitmap2Base64Util {

    companion object {
        /**
         * Returns null when the bitmap is null or an IOException occurs; otherwise it returns the
         * JPEG at quality 100 encoded with Base64.DEFAULT. JPEG drops any alpha channel, and
         * Base64.DEFAULT output carries line breaks.
         */
        fun bitmapToBase64(bitmap: Bitmap?): String? {
            var result: String? = null
            var baos: ByteArrayOutputStream? = null
            try {
                if (bitmap != null) {
                    baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    baos.flush()
                    baos.close()
                    val bitmapBytes: ByteArray = baos.toByteArray()
                    result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    baos?.flush()
                    baos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return result
        }

        fun base64ToBitmap(base64Data: String?): Bitmap? {
            // Base64.DEFAULT decoding accepts those line breaks; decodeByteArray yields null when
            // the bytes are not a decodable image.
            val bytes: ByteArray = Base64.decode(base64Data, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }
}

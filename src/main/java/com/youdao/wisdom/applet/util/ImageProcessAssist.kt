/*
 * Turns an image, given either as a content Uri or as a file path, into a Base64 JPEG string that
 * has been downsampled toward a requested size and turned upright from its EXIF orientation. Both
 * entry points decode in two passes. A bounds-only decode fills outWidth and outHeight,
 * setSizeToOptions turns those into a sample size and an RGB_565 config, and a real decode then
 * uses the same options. Any exception along the way gives an empty string instead of an error.
 * bitmap2ByteArray is a separate helper that compresses an existing bitmap to JPEG bytes.
 */
package com.youdao.wisdom.applet.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.util.Base64
import com.youdao.baseapp.AppContext
import com.youdao.baseapp.utils.ImageUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.floor
import kotlin.math.max

class ImageProcessAssist {

    companion object {

        fun getBaseStrThroughUri(uri: Uri, reqWidth: Int, reqHeight: Int): String {
            try {
                // Returns an empty string when the resolver gives no descriptor; an exception
                // while opening is caught below and also gives an empty string.
                val fileDescriptor = AppContext.application().contentResolver.openFileDescriptor(
                    uri,
                    "r",
                ) ?: return ""
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds set, this call returns no bitmap and only fills the size
                // fields that setSizeToOptions reads.
                BitmapFactory.decodeFileDescriptor(
                    fileDescriptor.fileDescriptor,
                    null,
                    options,
                )
                setSizeToOptions(options, reqWidth, reqHeight)
                options.inJustDecodeBounds = false
                // Orientation is read through a second descriptor opened on the same Uri, not the
                // one used for decoding.
                val exifOrientation = getExifOrientation(uri)
                val resultBmp = ImageUtils.applyExifOrientation(
                    BitmapFactory.decodeFileDescriptor(
                        fileDescriptor.fileDescriptor,
                        null,
                        options,
                    ),
                    exifOrientation,
                )
                fileDescriptor.close()
                val baos = ByteArrayOutputStream()
                resultBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                // NO_WRAP keeps the whole encoded string on one line with no inserted line breaks.
                return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
            } catch (e: Exception) {
                return ""
            }
        }

        private fun getExifOrientation(uri: Uri): Int {
            var exifOrientation = ExifInterface.ORIENTATION_NORMAL
            try {
                val contentResolver = AppContext.application().contentResolver
                val pfd = contentResolver.openFileDescriptor(uri, "r")
                // ExifInterface accepts a FileDescriptor only from API 24, so on older devices, or
                // when the descriptor is null, the NORMAL default is returned.
                if (pfd != null && Build.VERSION.SDK_INT >= 24) {
                    val exif = ExifInterface(pfd.fileDescriptor)
                    exifOrientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL,
                    )
                    pfd.close()
                }
            } catch (e: IOException) {
            }
            return exifOrientation
        }

        fun getBaseStrThroughPath(path: String, reqWidth: Int, reqHeight: Int): String {
            try {
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(path, options)
                setSizeToOptions(options, reqWidth, reqHeight)
                options.inJustDecodeBounds = false
                val exifOrientation = ImageUtils.getExifOrientation(path)
                val resultBmp = ImageUtils.applyExifOrientation(
                    BitmapFactory.decodeFile(path, options),
                    exifOrientation,
                )
                val baos = ByteArrayOutputStream()
                resultBmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
            } catch (e: Exception) {
                return ""
            }
        }

        private fun setSizeToOptions(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int) {
            // 图片未超出请求尺寸时不缩放，否则按宽高中较大的比例计算采样率
            options.inSampleSize = if (options.outWidth <= reqWidth && options.outHeight <= reqHeight) {
                1
            } else {
                // Example: a 4000x3000 image with a 1080x1920 request gives ratios 3.70 and 1.56;
                // 3.70 plus 0.3 floors to 4, so the image is decoded at a quarter of each
                // dimension. The 0.3 bias rounds ratios of x.7 and above up to the next integer.
                floor(
                    max(
                        options.outWidth * 1f / reqWidth,
                        options.outHeight * 1f / reqHeight,
                    ).toDouble() + 0.3f,
                ).toInt()
            }
            // RGB_565 uses two bytes per pixel instead of four and drops alpha, which the JPEG
            // output does not keep anyway.
            options.inPreferredConfig = Bitmap.Config.RGB_565
        }

        fun bitmap2ByteArray(bitmap: Bitmap): ByteArray {
            try {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                return stream.toByteArray()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Reached only when compression throws; the cause is printed and replaced by this
            // RuntimeException.
            throw RuntimeException("图片处理失败")
        }
    }
}

/*
 * Mirrors, rotates and saves NV21 camera frames held in byte arrays, and saves Bitmaps. A frame is
 * width*height luma bytes followed by height/2 rows of width bytes of interleaved chroma pairs, so
 * width and height are expected to be even. mirrorFlipNV21 changes the caller's array, while the
 * rotations allocate a new one, and rotateNV21 only picks a rotation by angle.
 */
package com.youdao.hardware.common.camera.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Environment
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object PicUtil {

    /**
     * 水平镜像
     */
    fun mirrorFlipNV21(src: ByteArray, width: Int, height: Int): ByteArray {
        var i: Int
        var left: Int
        var right: Int
        var temp: Byte
        var start = 0
        // mirror y
        i = 0
        // Each luma row is reversed in place by swapping from both ends toward the middle; for
        // width 4 the swaps are 0<->3 and 1<->2. The caller's array is changed and the same
        // reference is returned.
        while (i < height) {
            left = start
            right = start + width - 1
            while (left < right) {
                temp = src[left]
                src[left] = src[right]
                src[right] = temp
                left++
                right--
            }
            start += width
            i++
        }
        // mirror u and v
        start = width * height
        i = 0
        // Chroma starts right after the width*height luma bytes; each inner step makes two swaps
        // and moves both ends two bytes, until they meet.
        while (i < height / 2) {
            left = start
            right = start + width - 2
            while (left < right) {
                temp = src[left]
                src[left] = src[right]
                src[right] = temp
                left++
                right--
                temp = src[left]
                src[left] = src[right]
                src[right] = temp
                left++
                right--
            }
            start += width
            i++
        }
        return src
    }

    /**
     * An angle of 0 or any unsupported angle returns src itself rather than a copy, so a caller
     * that modifies the result may be changing its input.
     */
    fun rotateNV21(src: ByteArray, width: Int, height: Int, degree: Int): ByteArray {
        when (degree) {
            0 -> return src
            90 -> return rotateYUV90(src, width, height)
            180 -> return rotateYUV180(src, width, height)
            270 -> return rotateYUV270(src, width, height)
            else -> return src
        }
    }

    /**
     * Source luma is read column by column from the rightmost column, each column top to bottom,
     * so every source column becomes an output row of height bytes; for width 4, height 2 the
     * output starts src[3], src[7], src[2], src[6].
     */
    fun rotateYUV270(src: ByteArray, width: Int, height: Int): ByteArray {
        var i = 0
        var wh = 0
        var uvHeight = 0
        var wh4: Int
        // With a zero width or height, wh stays 0, the output is empty and neither loop copies
        // anything.
        if (width != 0 && height != 0) {
            wh = width * height
            uvHeight = height shr 1 // uvHeight = height / 2
        }
        val ySize = wh
        val tmp = ByteArray(ySize * 3 shr 1)
        for (w in width - 1 downTo 0) {
            for (h in 0..height - 1) {
                tmp[i++] = src[h * width + w]
            }
        }
        var w = width - 1
        // Chroma pairs go out column pair by column pair from the right, each pair in its own byte
        // order, with wh4 stepping down one row of width bytes; width 4, height 2 copies src[10],
        // src[11], then src[8], src[9].
        while (w > 0) {
            wh4 = ySize + w
            var h = 0
            while (h < uvHeight) {
                tmp[i++] = src[wh4 - 1]
                tmp[i++] = src[wh4]
                wh4 += width
                h++
            }
            w -= 2
        }
        return tmp
    }

    /**
     * Luma is copied last byte first, which reverses both the order within each row and the order
     * of the rows.
     */
    fun rotateYUV180(data: ByteArray, w: Int, h: Int): ByteArray {
        var k = 0
        var i: Int
        var j = w * h
        var outputData = ByteArray(j * 3 / 2)
        i = j - 1
        while (i >= 0) {
            outputData[k++] = data[i]
            --i
        }
        // j becomes the last index w*h*3/2-1, and each step copies the pair ending at j in its
        // byte order, then moves back one pair; for w 4, h 2 it copies bytes 10, 11, then 8, 9.
        j += j / 2 - 1
        while (j >= w * h) {
            outputData[k++] = data[j - 1]
            outputData[k++] = data[j]
            j -= 2
        }
        return outputData
    }


    /**
     * Output luma byte i comes from src[width*y - 1 + x], with x as the outer loop and y running
     * from 1 to height; chroma pairs are then copied per even column x, row by row, with their
     * byte order kept.
     */
    fun rotateYUV90(src: ByteArray, width: Int, height: Int): ByteArray {
        val wh = width * height
        val yuv = ByteArray(wh * 3 shr 1)
        // Rotate the Y luma
        var i = 0
        for (x in 0 until width) {
            for (y in 1..height) {
                yuv[i++] = src[width * y - 1 + x]
            }
        }
        // Copy the interleaved color components
        var x = 0
        while (x < width) {
            for (y in 0 until (height shr 1)) {
                val pos = width * y + wh + x
                yuv[i] = src[pos]
                yuv[i + 1] = src[pos + 1]
                i += 2
            }
            x += 2
        }
        return yuv
    }

    /**
     * Encodes the frame as JPEG at quality 70 into a millisecond-named file in an image folder
     * under the app's data directory; mkdir creates only that one folder, and open or write
     * failures propagate to the caller.
     */
    fun saveNV21ToJPEG(context: Context, data: ByteArray, width: Int, height: Int) {
        val file =
            File(context.dataDir.path + File.separator + "image" + File.separator + System.currentTimeMillis() + ".png")
        if (!file.exists()) {
            file.parentFile.mkdir()
        }
        val mFileOutputStream = FileOutputStream(file)
        val yuvImage = YuvImage(data, ImageFormat.NV21, width, height, null)
        yuvImage.compressToJpeg(Rect(0, 0, width, height), 70, mFileOutputStream)
        mFileOutputStream.close()
    }

    /**
     * Returns false only when external storage isn't mounted; otherwise it returns true even if
     * writing threw, since those exceptions are caught and printed. A name containing .png or .PNG
     * selects PNG, and anything else selects JPEG at quality 100.
     */
    fun saveBitmapToSDCardPrivateCacheDir(bitmap: Bitmap, fileName: String?, context: Context): Boolean {
        var `out`: BufferedOutputStream? = null
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val targetSdCardPath = context.externalCacheDir
            try {
                var file = File(targetSdCardPath, fileName)
                val parent = File(file.parent)
                if (!parent.exists()) {
                    parent.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                `out` = BufferedOutputStream(FileOutputStream(file))
                if (fileName != null && (fileName.contains(".png") || fileName.contains(".PNG"))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, `out`)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, `out`)
                }
                `out`.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    `out`?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return true
        }
        return false
    }


}

/*
 * Converts camera frames between the Image YUV_420_888 form, NV21 byte arrays, JPEG bytes and
 * Bitmaps, and rotates, mirrors and saves NV21 data. NV21 here is width*height luma bytes, then
 * width*height/2 bytes of interleaved chroma pairs. Each rotation copies into a new array of that
 * size, while mirrorNV21 and the caller-buffer conversion write into the array they are given. The
 * JPEG paths wrap the NV21 bytes in YuvImage and compress the full frame, and the save methods
 * write to the app's external DCIM files folder obtained through AppContext.
 */
package com.youdao.hardware.common.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.Image
import android.os.Environment
import com.youdao.baseapp.AppContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * YUV相关工具
 */
object YUVImageUtil {
    /**
     * YUV_420_888转NV21的YUV格式
     */
    fun Image.yuv420888ToNV21(): ByteArray {
        // Relies on plane 2's buffer already holding the chroma bytes interleaved in NV21 order,
        // and on neither buffer having row padding, since strides are not checked. The output is
        // sized from the Y byte count alone: if the chroma buffer holds more than half that many
        // bytes, get throws IndexOutOfBoundsException, and if it holds fewer, the tail of the
        // array stays zero.
        val yBuffer = planes[0].buffer
        val vuBuffer = planes[2].buffer

        //获取Y分量buffer大小，用于构建byte数组保存Y分量
        val hasRemainingY = yBuffer.remaining()
        //获取VU分量交错buffer大小，用于构建byte数组保存VU分量
        val hasRemainingVU = vuBuffer.remaining()

        //创建byte数组，用于保存nv21，容量是yuv总分量的大小
        val nv21Data = ByteArray(hasRemainingY * 3 / 2)

        //Y分量直接get到byte数组中
        yBuffer.get(nv21Data, 0, hasRemainingY)
        //UV分量需要全部获取出来，以VU的顺序放入nv21，交错得到nv21数据
        vuBuffer.get(nv21Data, hasRemainingY, hasRemainingVU)
        return nv21Data
    }


    /**
     * YUV_420_888转NV21的YUV格式
     */
    fun Image.yuv420888ToNV21(nv21: ByteArray): ByteArray {
        // Does the same copy into a caller-owned array, so one buffer can serve many frames. nv21
        // must hold at least the Y plus chroma remaining bytes, and any bytes past that keep
        // whatever they held before.
        val yBuffer = planes[0].buffer
        val vuBuffer = planes[2].buffer

        //获取Y分量buffer大小
        val hasRemainingY = yBuffer.remaining()
        //获取VU分量交错buffer大小
        val hasRemainingVU = vuBuffer.remaining()

        //Y分量直接get到byte数组中
        yBuffer.get(nv21, 0, hasRemainingY)
        //UV分量需要全部获取出来，以VU的顺序放入nv21，交错得到nv21数据
        vuBuffer.get(nv21, hasRemainingY, hasRemainingVU)
        return nv21
    }

    /**
     * YUV_420_888转JPEG数据
     */
    fun Image.yuv420888ToJPEG(): ByteArray {

        //yuv_420_888转nv21
        val pixels = yuv420888ToNV21()

        //使用nv21初始化YuvImage得到yuvImage
        val yuvImage = YuvImage(pixels, ImageFormat.NV21, this.width, this.height, null)

        //创建字节输出流,用于接收JPEG数据
        val baos = ByteArrayOutputStream()

        //yuvImage压缩得到一个JPEG图片的字节流数据
        yuvImage.compressToJpeg(Rect(0, 0, this.width, this.height), 100, baos)

        //JPEG图片的字节流数据的字节数组
        val jPEGPixels: ByteArray = baos.toByteArray()
        // A fresh NV21 array is made on each call through yuv420888ToNV21, so the same stride
        // preconditions apply; compression runs at quality 100 over the full width and height.
        return jPEGPixels
    }


    /**
     * nv21转JPEG数据
     */
    fun nv21ToJPEG(nv21: ByteArray, width: Int, height: Int): ByteArray {
        //使用nv21初始化YuvImage得到yuvImage
        val yuvImage = YuvImage(nv21, ImageFormat.NV21, width, height, null)

        //创建字节输出流,用于接收JPEG数据
        val baos = ByteArrayOutputStream()

        //yuvImage压缩得到一个JPEG图片的字节流数据
        yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, baos)

        //JPEG图片的字节流数据的字节数组
        return baos.toByteArray()
    }

    /**
     * 水平镜像
     */
    fun mirrorNV21(nv21_data: ByteArray, width: Int, height: Int): ByteArray {
        // Uses the same in-place steps as PicUtil.mirrorFlipNV21: luma rows are reversed by end
        // swaps, then the height/2 chroma rows are handled with two swaps per step. The caller's
        // array is modified and returned.
        var i: Int
        var left: Int
        var right: Int
        var temp: Byte
        var start = 0
        // mirror y
        i = 0
        while (i < height) {
            left = start
            right = start + width - 1
            while (left < right) {
                temp = nv21_data[left]
                nv21_data[left] = nv21_data[right]
                nv21_data[right] = temp
                left++
                right--
            }
            start += width
            i++
        }
        // mirror u and v
        start = width * height
        i = 0
        while (i < height / 2) {
            left = start
            right = start + width - 2
            while (left < right) {
                temp = nv21_data[left]
                nv21_data[left] = nv21_data[right]
                nv21_data[right] = temp
                left++
                right--
                temp = nv21_data[left]
                nv21_data[left] = nv21_data[right]
                nv21_data[right] = temp
                left++
                right--
            }
            start += width
            i++
        }

        return nv21_data
    }


    /**
     * Uses the same steps as PicUtil.rotateYUV270, with the output sized ySize*3/2; a zero width
     * or height yields an empty array.
     */
    fun rotateYUV270(src: ByteArray, width: Int, height: Int): ByteArray {
        var i = 0
        var wh = 0
        var uvHeight = 0
        var wh4: Int
        if (width != 0 && height != 0) {
            wh = width * height
            uvHeight = height shr 1 // uvHeight = height / 2
        }
        val ySize = wh
        val tmp = ByteArray(ySize * 3 / 2)
        for (w in width - 1 downTo 0) {
            for (h in 0..height - 1) {
                tmp[i++] = src[h * width + w]
            }
        }
        var w = width - 1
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
     * Matches PicUtil.rotateYUV180 and rotateYUV420Degree180: luma is reversed byte by byte, and
     * chroma is reversed pair by pair with each pair's byte order kept.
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
        j += j / 2 - 1
        while (j >= w * h) {
            outputData[k++] = data[j - 1]
            outputData[k++] = data[j]
            j -= 2
        }
        return outputData
    }


    /**
     * Uses the same index pattern as PicUtil.rotateYUV90.
     */
    fun rotateYUV90(src: ByteArray, width: Int, height: Int): ByteArray {
        val wh = width * height
        val yuv = ByteArray(wh * 3 / 2)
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

    fun rotateYUV420Degree90(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val yuv = ByteArray(imageWidth * imageHeight * 3 / 2)
        // Rotate the Y luma
        var i = 0
        // Luma is read column by column from the left, each column bottom to top, so source row 0
        // lands at the end of every output row.
        for (x in 0 until imageWidth) {
            for (y in imageHeight - 1 downTo 0) {
                yuv[i++] = data[y * imageWidth + x]
            }
        }
        // Rotate the U and V color components
        i = imageWidth * imageHeight * 3 / 2 - 1
        // Chroma is written backward from the last output byte, taking column pairs from the right
        // and rows downward, with the byte at x stored after the one at x-1. For width 4, height
        // 4, output chroma holds source bytes 20, 21, 16, 17, 22, 23, 18, 19.
        var x = imageWidth - 1
        while (x > 0) {
            for (y in 0 until imageHeight / 2) {
                yuv[i--] = data[imageWidth * imageHeight + y * imageWidth + x]
                yuv[i--] = data[imageWidth * imageHeight + y * imageWidth + (x - 1)]
            }
            x -= 2
        }
        return yuv
    }

    /**
     * Reverses luma from wh-1 and chroma pairs from wh*3/2-1. Only the product of the two sizes is
     * used, so their order doesn't matter.
     */
    fun rotateYUV420Degree180(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        val wh = imageWidth * imageHeight
        val yuv = ByteArray(wh * 3 / 2)
        var count = 0
        var i = wh - 1
        while (i >= 0) {
            yuv[count++] = data[i]
            i--
        }
        i = wh * 3 / 2 - 1
        while (i >= wh) {
            yuv[count++] = data[i - 1]
            yuv[count++] = data[i]
            i -= 2
        }
        return yuv
    }

    fun rotateYUV420Degree270(data: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        var wh = imageWidth * imageHeight
        val yuv = ByteArray(wh * 3 / 2)
        val uvHeight: Int
        // This branch runs only when both sizes are zero, where wh is already 0. A single zero
        // dimension leaves uvHeight or the loop bounds at zero, so nothing is copied and the
        // result is empty.
        if (imageWidth == 0 && imageHeight == 0) {
            wh = 0
            uvHeight = 0
        } else {
            uvHeight = imageHeight shr 1 // uvHeight = height / 2
        }
        var k = 0
        // Y
        var nPos: Int
        var i = 0
        // Luma is transposed: each source column, top to bottom, becomes one output row of
        // imageHeight bytes.
        while (i < imageWidth) {
            nPos = 0
            for (j in 0 until imageHeight) {
                yuv[k++] = data[nPos + i]
                nPos += imageWidth
            }
            i++
        }
        // UV
        i = 0
        // Chroma pairs are transposed the same way: for every chroma row, the pair at columns i
        // and i+1 is copied with its byte order kept.
        while (i < imageWidth) {
            nPos = wh
            for (j in 0 until uvHeight) {
                yuv[k] = data[nPos + i]
                yuv[k + 1] = data[nPos + i + 1]
                k += 2
                nPos += imageWidth
            }
            i += 2
        }
        // The transposed buffer then goes through rotateYUV420Degree180, which reverses the luma
        // bytes and the chroma pairs. Because it uses only width*height, passing the unswapped
        // sizes gives the same result.
        return rotateYUV420Degree180(yuv, imageWidth, imageHeight)
    }

    /**
     * 保存NV21裸数据为文件
     */
    fun saveNV21File(data: ByteArray, width: Int, height: Int) {
        // Compresses the frame to JPEG at quality 70 in memory, then writes it to a
        // millisecond-named .jpg in the app's external DCIM files folder, creating missing
        // folders. IOException is caught and printed, so the caller gets no failure signal.
        var yuvImage = YuvImage(data, ImageFormat.NV21, width, height, null)
        var jdata = ByteArrayOutputStream()
        // 色彩范围全部写入
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 70, jdata)
        var finalData = jdata.toByteArray()
        val pic =
            File(AppContext.context().getExternalFilesDir(Environment.DIRECTORY_DCIM)?.path + File.separator + System.currentTimeMillis() + ".jpg")

        if (!pic.exists() && !pic.parentFile.exists()) {
            pic.parentFile.mkdirs()
        }
        var output: OutputStream? = null
        try {
            output = FileOutputStream(pic)
            output.write(finalData)
            output.flush()
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 保存NV21裸数据为文件
     */
    fun saveNV21File(data: ByteArray, width: Int, height: Int, point: String) {
        // Works like the overload above but appends point after the timestamp in the file name, so
        // calls made in the same millisecond with different point values write distinct files.
        var yuvImage = YuvImage(data, ImageFormat.NV21, width, height, null)
        var jdata = ByteArrayOutputStream()
        // 色彩范围全部写入
        yuvImage.compressToJpeg(Rect(0, 0, yuvImage.width, yuvImage.height), 70, jdata)
        var finalData = jdata.toByteArray()
        val pic =
            File(AppContext.context().getExternalFilesDir(Environment.DIRECTORY_DCIM)?.path + File.separator + System.currentTimeMillis() + point + ".jpg")

        if (!pic.exists() && !pic.parentFile.exists()) {
            pic.parentFile.mkdirs()
        }
        var output: OutputStream? = null
        try {
            output = FileOutputStream(pic)
            output.write(finalData)
            output.flush()
            output.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * 将图片的字节数组转为对应大小的bmp图
     */
    fun getPicFromBytes(bytes: ByteArray, opts: BitmapFactory.Options? = null): Bitmap? {
        // Expects encoded image bytes such as the JPEG output above, not raw NV21. BitmapFactory
        // returns null when the bytes can't be decoded, and also when opts asks for bounds only,
        // in which case only the sizes in opts are filled.
        return if (opts != null) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
        } else {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }

}

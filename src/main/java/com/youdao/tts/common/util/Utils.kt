/*
 * Stateless helpers that turn a string into a lowercase hex MD5 digest, turn 16-bit samples into
 * little-endian bytes, and build a file path in the app cache directory, using external cache
 * storage when it can. The helpers share no state and can be called in any order.
 */
package com.youdao.tts.common.util

import android.content.Context
import android.os.Environment

import com.youdao.tts.common.log.KLog

import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Utils {
    /**
     * 把字符串转为md5摘要
     *
     * @param str 需要md5的字符串
     * @return 返回转换成md5摘要的文本
     */
    fun getMD5(str: String): String {
        try {
            //获得MD5摘要算法的 MessageDigest 对象
            val mdInst = MessageDigest.getInstance("MD5")
            //使用指定的字节更新摘要
            mdInst.reset()
            // Encoding as UTF-8 makes the digest of non-ASCII text independent of the platform's
            // default charset.
            mdInst.update(str.toByteArray(charset("UTF-8")))
            //获得摘要
            val md = mdInst.digest()
            //把摘要转换成十六进制的字符串形式
            val buf = StringBuffer()
            for (i in md.indices) {
                // Masking with 0xFF undoes sign extension, so byte -1 becomes 255 and gives "ff".
                // Values below 0x10 get a leading zero, so 0x0A gives "0a" and every digest is 32
                // characters.
                if (Integer.toHexString(0xFF and md[i].toInt()).length == 1) {
                    buf.append("0").append(Integer.toHexString(0xFF and md[i].toInt()))
                } else {
                    buf.append(Integer.toHexString(0xFF and md[i].toInt()))
                }
            }
            return buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            KLog.e("getMD5: ${e.message}")
        }catch (e: UnsupportedEncodingException){
            KLog.e("getMD5: ${e.message}")
        }
        // If either exception is caught, the input string is returned unchanged instead of a
        // digest.
        return str
    }

    fun get16BitPcm(data: ShortArray, size: Int):ByteArray{
        // Each sample takes two bytes, so size 3 gives a 6-byte array and size 0 gives an empty
        // one.
        val allLength = size shl 1
        val rawByteData:ByteArray = ByteArray(allLength)
        var length = 0
        loop@ for (short in data){
            // Stops after size samples. If data holds fewer samples, the remaining bytes stay
            // zero.
            if (length >= allLength) break@loop
            // Low byte first: sample 0x1234 is written as 0x34 and then 0x12.
            rawByteData[length++] = (short.toInt() and 0xff).toByte()
            rawByteData[length++] = ((short.toInt() shr 8) and 0xff).toByte()
        }
        return rawByteData
    }

    fun getCacheFile(context: Context, fileName:String):File{
        val cachePath:String =
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()){
                // externalCacheDir can be null, so this falls back to the internal cacheDir.
                context.externalCacheDir?.path ?: context.cacheDir.path
            }else{
                context.cacheDir.path
            }
        // Only builds the path. The file is not created here.
        return File(cachePath + File.separator + fileName)
    }

}

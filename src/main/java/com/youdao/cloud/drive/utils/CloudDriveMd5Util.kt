/*
 * Joins string parameters in a fixed order and hashes strings with MD5, as uppercase hex through
 * MD5 or lowercase hex through md5Ext.
 */
package com.youdao.cloud.drive.utils

import java.math.BigInteger
import java.security.MessageDigest

object CloudDriveMd5Util {

    /**
     * 按顺序拼接参数
     */
    fun append(
        secretKey: String,
        timestamp: String,
        isNeedRequestToken: String,
        isNeedApplet: String,
        isUploadFile: String
    ): String {
        // No separators are inserted, so ("ab", "c") and ("a", "bc") give the same string, and the
        // argument order changes the result.
        return secretKey + timestamp + isNeedRequestToken + isNeedApplet + isUploadFile
    }

    fun MD5(value: String): String? {
        val HEX_DIGITS =
            charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
        try {
            // Kotlin's toByteArray encodes as UTF-8, so both hash methods hash the same bytes.
            val bytes: ByteArray = value.toByteArray()
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(bytes)
            val messageDigestBytes = messageDigest.digest()
            val chars = CharArray(messageDigestBytes.size * 2)
            var k = 0
            for (i in messageDigestBytes.indices) {
                val b = messageDigestBytes[i]
                // Each byte gives two digits, high nibble first; the masks clear sign extension,
                // so byte 0xAB (-85) yields 'A' then 'B'.
                chars[k++] = HEX_DIGITS[b.toInt().ushr(4) and 0xf]
                chars[k++] = HEX_DIGITS[b.toInt() and 0xf]
            }
            return String(chars)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun md5Ext(value: String): String {
        val hash: ByteArray = MessageDigest.getInstance("md5").digest(value.toByteArray())
        // Signum 1 reads the digest as positive, and toString(16) gives lowercase digits without
        // leading zeros.
        val bigInt = BigInteger(1, hash)
        var hashtext: String = bigInt.toString(16)
        // Now we need to zero pad it if you actually want the full 32 chars.
        while (hashtext.length < 32) {
            hashtext = "0$hashtext"
        }
        return hashtext
    }

}

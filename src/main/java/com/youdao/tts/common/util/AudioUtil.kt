/*
 * Splits an int into four bytes and a short into two, lowest byte first; for example 44100
 * (0xAC44) becomes 0x44, 0xAC, 0x00, 0x00.
 */
package com.youdao.tts.common.util

/**
 * Little-endian conversions for writing WAV headers.
 */
object AudioUtil {
    fun intToByteArray(value: Int): ByteArray {
        return byteArrayOf(
            (value and 0xff).toByte(),
            ((value shr 8) and 0xff).toByte(),
            ((value shr 16) and 0xff).toByte(),
            ((value shr 24) and 0xff).toByte()
        )
    }

    fun shortToByteArray(value: Short): ByteArray {
        val v = value.toInt()
        return byteArrayOf((v and 0xff).toByte(), ((v shr 8) and 0xff).toByte())
    }
}

/*
 * Converts numbers to and from byte arrays with the lowest byte first. The read methods take an
 * offset, so a field can be read in place from a longer message.
 */
package com.youdao.wordcard.sdk.ble.msg.help

/**
 * Little-endian conversions for the word-card messages.
 */
object MyUtils {

    @JvmStatic
    fun shortToBytes(value: Short): ByteArray {
        val v = value.toInt()
        return byteArrayOf(v.toByte(), (v shr 8).toByte())
    }

    @JvmStatic
    fun intToBytes(value: Int): ByteArray {
        // Byte i holds bits 8i to 8i+7, so 0x12345678 becomes 78 56 34 12.
        return ByteArray(4) { (value shr (8 * it)).toByte() }
    }

    @JvmStatic
    fun longToBytes(value: Long): ByteArray {
        return ByteArray(8) { (value shr (8 * it)).toByte() }
    }

    @JvmStatic
    fun bytesLittleToShort(bytes: ByteArray, offset: Int = 0): Short {
        // Each byte is masked with 0xFF before the shift so a negative byte does not sign-extend;
        // bytes 34 12 give 0x1234. Needs offset + 1 inside the array.
        return ((bytes[offset].toInt() and 0xFF) or ((bytes[offset + 1].toInt() and 0xFF) shl 8)).toShort()
    }

    @JvmStatic
    fun bytesLittleToInt(bytes: ByteArray, offset: Int = 0): Int {
        var value = 0
        for (i in 3 downTo 0) {
            // Starts at the highest byte and shifts left each step, so 78 56 34 12 reads back as
            // 0x12345678.
            value = (value shl 8) or (bytes[offset + i].toInt() and 0xFF)
        }
        return value
    }

    @JvmStatic
    fun bytesLittleToLong(bytes: ByteArray, offset: Int = 0): Long {
        var value = 0L
        for (i in 7 downTo 0) {
            value = (value shl 8) or (bytes[offset + i].toLong() and 0xFF)
        }
        return value
    }
}

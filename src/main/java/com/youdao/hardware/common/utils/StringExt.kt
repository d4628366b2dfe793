/*
 * Returns the MD5 of the string's UTF-8 bytes as 32 lowercase hex digits; padStart restores the
 * leading zeros that BigInteger.toString drops.
 */
package com.youdao.hardware.common.utils

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5(): String {
    return BigInteger(1,
            MessageDigest.getInstance("md5").digest(this.toByteArray()))
            .toString(16)
            .padStart(32, '0')
}

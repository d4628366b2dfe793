/*
 * Provides String, ByteArray and Context extensions for hashing, signing and encrypting text. The
 * digest helpers write each byte as two lowercase hex digits. HmacSHA1 and desEncode return
 * NO_WRAP Base64, and desEncode also URL-encodes it. packageSignature passes the first signing
 * certificate to ByteArray.md5.
 */
package com.youdao.ydasr.asrengine.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.net.URLEncoder
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(
            this.toByteArray()
    )
    val strBuilder = StringBuilder()
    digest.forEach {
        // %02x pads each byte to two digits and maps signed bytes onto 0 to 255, so byte -1 gives
        // "ff" and byte 10 gives "0a".
        strBuilder.append(String.format("%02x", it))
    }
    return strBuilder.toString()
}

fun ByteArray.md5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(
            this
    )
    val strBuilder = StringBuilder()
    digest.forEach {
        strBuilder.append(String.format("%02x", it))
    }
    return strBuilder.toString()
}


fun String.HmacSHA1(key: String): String {
    val mac = Mac.getInstance("HmacSHA1")
    // The key string's UTF-8 bytes are used directly as the HMAC key, with no hashing or length
    // check.
    val key = SecretKeySpec(key.toByteArray(), "HmacSHA1")
    mac.init(key)
    val result = mac.doFinal(this.toByteArray())
    return result.base64Encode()
}

fun String.sha256(): String {
    val digest = MessageDigest.getInstance("SHA-256").digest(
            this.toByteArray()
    )
    val strBuilder = StringBuilder()
    digest.forEach {
        strBuilder.append(String.format("%02x", it))
    }
    return strBuilder.toString()
}

fun String.desEncode(key: String): String {
    // DESKeySpec throws InvalidKeyException when the key has fewer than 8 bytes.
    val dks = DESKeySpec(key.toByteArray())
    val keyFactory = SecretKeyFactory.getInstance("DES")
    val secretKey = keyFactory.generateSecret(dks)
    val cipher = Cipher.getInstance("DES/CBC/PKCS5Padding")
    // The key bytes are reused as the IV, and DES/CBC requires an 8-byte IV, so the key must be
    // exactly 8 bytes.
    val iv = IvParameterSpec(key.toByteArray())
    cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
    val bytes = cipher.doFinal(this.toByteArray())
    // URL encoding turns the Base64 characters '+', '/' and '=' into percent escapes.
    return bytes.base64Encode().utf8UrlEncode()
}

fun String.utf8UrlEncode(): String {
    return URLEncoder.encode(this, "UTF-8")
}

fun ByteArray.base64Encode(): String {
    return Base64.encodeToString(this, Base64.NO_WRAP)
}

fun Context.packageSignature(): String {
    // The !! throws NullPointerException if the platform returns null signatures.
    val signatures = packageManager.getPackageInfo(packageName,
            PackageManager.GET_SIGNATURES).signatures!!
    // An empty signature array yields an empty string.
    return if (signatures.isNotEmpty()) {
        signatures[0].toByteArray().md5()
    } else {
        ""
    }
}

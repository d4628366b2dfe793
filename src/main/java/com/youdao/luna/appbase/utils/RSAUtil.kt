/*
 * Decrypts Base64 ciphertext that was encrypted with an RSA private key. It uses the matching
 * public key, given as Base64 X.509 bytes, and returns the plaintext as a UTF-8 string.
 */
package com.youdao.luna.appbase.utils

import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

object RSAUtil {

    @Throws(Exception::class)
    private fun decryptByPublicKey(publicKey: PublicKey, dataBytes: ByteArray): ByteArray {
        // With ECB and PKCS#1 v1.5 padding, this works on a single block only, so input longer
        // than the key's modulus makes doFinal throw.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, publicKey)
        return cipher.doFinal(dataBytes)
    }

    /**
     * Returns null on any failure, such as bad Base64, a key that is not X.509-encoded, a
     * mismatched key or bad padding; the stack trace is printed and the exception is swallowed.
     */
    fun decryptByPublicKey(cipherBase64: String, publicKeyBase64: String): String? {
        try {
            val keyBytes = Base64.getDecoder().decode(publicKeyBase64)
            val keySpec = X509EncodedKeySpec(keyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(keySpec)

            return String(decryptByPublicKey(publicKey, Base64.getDecoder().decode(cipherBase64)), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}

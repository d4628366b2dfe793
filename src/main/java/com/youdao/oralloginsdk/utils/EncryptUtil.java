/*
 * Helpers for the password login: raw RSA encryption with an X.509 public key, and lowercase hex
 * conversion between byte arrays.
 */
package com.youdao.oralloginsdk.utils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptUtil {
    private static final String HEX_DIGITS_STR = "0123456789abcdef";
    private static final byte[] HEX_DIGITS = new byte[] {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static byte[] rsa(byte[] input, byte[] key) throws Exception {
        X509EncodedKeySpec pubX509 = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(pubX509);

        // With NoPadding the input is encrypted as-is, so it must be no longer than the key
        // modulus.
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher.doFinal(input);
    }

    public static byte[] hexEncode(byte[] input) {
        int slen = input.length;
        // Each byte becomes two ASCII digits, high nibble first, so 0x3F gives '3' then 'f'.
        int dlen = slen << 1;
        byte[] dest = new byte[dlen];

        for (int srcIndex = 0, destIndex = 0; srcIndex < slen; srcIndex++) {
            dest[destIndex++] = HEX_DIGITS[(input[srcIndex] & 0xf0) >>> 4];
            dest[destIndex++] = HEX_DIGITS[input[srcIndex] & 0x0f];
        }
        return dest;
    }

    public static byte[] hexDecode(byte[] input) {
        int slen = input.length;
        // An odd trailing character is dropped, and each pair is looked up in the lowercase digit
        // table, so "3f" gives 0x3F.
        int dlen = slen >> 1;
        byte[] dest = new byte[dlen];
        for (int i = 0; i < slen / 2; i++) {
            byte high = (byte)HEX_DIGITS_STR.indexOf(input[2 * i]);
            byte low = (byte) HEX_DIGITS_STR.indexOf(input[2 * i + 1]);
            dest[i] = (byte) (high << 4 | low);
        }
        return dest;
    }
}

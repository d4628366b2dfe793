/*
 * Hashes strings or whole files with MD5 and turns the 16-byte digest into a 32-character
 * lower-case hex string through toHex. Failures give "" for strings and null for files.
 */
package com.youdao.baseapp.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex strings.
 */
public class MD5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking after the shift clears sign extension, so byte -1 (0xff) gives 'f' and 'f'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /**
     * MD5 of the UTF-8 bytes of src; "" for null.
     */
    public static String getStringMD5(String src) {
        if (src == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A fixed UTF-8 encoding makes the hash independent of the platform's default charset.
            return toHex(md.digest(src.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String convertToMD5Format(String src) {
        // Same result as getStringMD5, including "" for null.
        return getStringMD5(src);
    }

    /**
     * MD5 of the file's content, or null when it can't be read.
     */
    public static String getStreamMD5(String filePath) {
        if (filePath == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // Reads in 8 KB chunks so large files are hashed without loading them whole; the loop
            // ends when read reports end of stream.
            while ((len = in.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            // A missing or unreadable file, or any other exception, yields null;
            // try-with-resources still closes the stream.
            return null;
        }
    }
}

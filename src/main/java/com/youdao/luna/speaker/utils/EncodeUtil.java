/*
 * Two string helpers: URL-encoding in UTF-8, and an MD5 digest written as 32 lowercase hex
 * characters. Each helper returns null when it catches its checked exception.
 */
package com.youdao.luna.speaker.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncodeUtil {

    public static final String UTF8 = "UTF-8";

    public static String getEncodeSegment(String str) {
        try {
            return URLEncoder.encode(str, UTF8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMd5Segment(String str) {
        byte[] md5 = null;
        // Uses the platform default charset, so non-ASCII input can give different digests where
        // that charset differs.
        byte[] src = str.getBytes();
        try {
            md5 = MessageDigest.getInstance("MD5").digest(src);
            //将生成的md5加密类型(byte[])转为字符串
            char[] md5ByteArray = new char[md5.length * 2];
            final char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

            int k = 0;
            for (byte byte0 : md5) {
                // Masking before the shift drops the sign bits, so byte 0xAB gives 'a' then 'b'.
                md5ByteArray[k++] = digits[(byte0 & 0xf0) >>> 4];
                md5ByteArray[k++] = digits[byte0 & 0xf];
            }
            String res = new String(md5ByteArray);
            return res;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }


}

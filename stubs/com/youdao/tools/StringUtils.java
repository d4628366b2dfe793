// Stand-in for com.youdao.tools.StringUtils of the maker's tools library (not served): the string
// helpers its callers use.
package com.youdao.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String convertToMD5Format(String src) {
        if (src == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}

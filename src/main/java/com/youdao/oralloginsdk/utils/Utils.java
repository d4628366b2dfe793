/*
 * Static helpers for debouncing clicks, pulling a value out of cookie header strings, and hex MD5
 * hashing.
 */
package com.youdao.oralloginsdk.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Utils {
    private static final String TAG = "Utils";

    private static long sLastClickTime;

    /**
     * Returns true when less than 700 ms have passed since the last click that returned false; a
     * true result does not move the timestamp. Example: clicks at 1000, 1500 and 1800 ms give
     * false, true, false, because 1800 is measured from 1000.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - sLastClickTime;
        if (0 < timeD && timeD < 700) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * Returns the text after the first '=' in the first ';'-separated segment that starts with
     * key. For example, key token in "token=abc;Path=/" gives abc. A matching segment without '='
     * is returned whole, and no match gives null.
     */
    public static String parseCookie(List<String> cookies, String key) {
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies) {
            String[] elems = cookie.split(";");
            for (String elem : elems) {
                if (elem.startsWith(key)) {
                    return elem.substring(elem.indexOf("=") + 1);
                }
            }
        }
        return null;
    }
    private static AtomicInteger sSequence = new AtomicInteger();

    /**
     * Hashes the default-charset bytes and writes each byte as two lowercase hex digits, 32
     * characters in total. If MD5 is unavailable, the input is returned unhashed.
     */
    public static String convertStringToMD5Format(String value) {
        try {
            MessageDigest MD5 = MessageDigest.getInstance("MD5");
            MD5.update(value.getBytes());
            byte[] bs = MD5.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bs.length; i++) {
                sb.append(String.format("%02x", bs[i] & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return value;
        }
    }

}

/*
 * Percent-encodes and decodes strings as UTF-8. Any Throwable, such as the one a null argument
 * causes, returns the input unchanged instead of being thrown.
 */
package com.youdao.baseapp.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;

public class UrlUtils {
    public static String encode(String target) {
        String encode = target;
        try {
            return URLEncoder.encode(target, "utf-8");
        } catch (Throwable t) {
        }
        return encode;
    }

    public static String decode(String target) {
        String decode = target;
        try {
            // Malformed input such as a bad percent sequence throws, and is caught, so the raw
            // input is returned undecoded.
            return URLDecoder.decode(target, "utf-8");
        } catch (Throwable t) {
        }
        return decode;
    }
}

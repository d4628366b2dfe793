/*
 * Provides string helpers for web page titles. A title is replaced by an empty string when it is
 * empty, when it parses as a web URL, or when it is about:blank, so callers show nothing rather
 * than an address.
 */
package com.youdao.wisdom.applet.util;

import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.net.URL;

public class UtilsExt {
    //replace about:blank title
    public static String replaceBlankTitle(String rawTitle) {
        if (TextUtils.isEmpty(rawTitle)) {
            return "";
        } else if (UtilsExt.isValidUri(rawTitle)) { //url
            return "";
        } else if ("about:blank".equals(rawTitle)) { // about:blank
            return "";
        }
        return rawTitle;
    }

    public static boolean isValidUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // The URL constructor throws for an unknown or missing protocol, and the catch below
            // turns that into false. After that, both the URLUtil check and the full WEB_URL
            // pattern match must pass.
            new URL(url); // this would check for the protocol
            return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
        } catch (Exception e) {
            return false;
        }
    }
}

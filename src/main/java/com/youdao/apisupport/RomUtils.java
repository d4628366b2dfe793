/*
 * Each check returns true if the vendor's system property is non-empty or the manufacturer matches
 * case-insensitively. isFlyme instead searches the display build string.
 */
package com.youdao.apisupport;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor ROM the device runs, from the build's manufacturer and the vendors' system properties.
 */
public class RomUtils {

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui")) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        // The null check keeps toLowerCase, which uses the default locale, from failing.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name")) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom")) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isSmartisan() {
        return !TextUtils.isEmpty(getProp("ro.smartisan.version")) || "smartisan".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static String getProp(String name) {
        try {
            // SystemProperties is not public SDK, so it is reached by reflection. Any failure
            // makes getProp return null, which TextUtils.isEmpty treats as absent.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}

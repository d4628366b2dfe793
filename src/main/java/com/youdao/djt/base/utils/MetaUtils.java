/*
 * Reads values from the app's manifest meta-data by asking the PackageManager for this package's
 * ApplicationInfo with GET_META_DATA. getMetaBundle does the lookup, and each typed getter calls
 * it again, so every read queries the package manager anew. Each getter catches any exception,
 * prints its stack trace and falls back: an empty string for strings, the caller's default for
 * ints and booleans.
 */
package com.youdao.djt.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class MetaUtils {
    public static Bundle getMetaBundle(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here covers a failed lookup; info.metaData itself can also be null when the
        // manifest declares no meta-data.
        return null;
    }

    public static String getMetaStrValue(Context context, String key) {
        try {
            Bundle bundle = getMetaBundle(context);
            if (bundle != null) {
                String value = bundle.getString(key);
                // A missing key and an empty value both end in "", so callers cannot tell them
                // apart.
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getMetaIntValue(Context context, String key, int defVal) {
        try {
            Bundle bundle = getMetaBundle(context);
            if (bundle != null) {
                // Bundle.getInt returns defVal when the key is absent or holds a value of another
                // type.
                return bundle.getInt(key, defVal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    public static boolean getMetaBooleanValue(Context context, String key, boolean defVal) {
        try {
            Bundle bundle = getMetaBundle(context);
            if (bundle != null) {
                return bundle.getBoolean(key, defVal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }
}

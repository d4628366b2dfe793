// Stand-in for com.youdao.tools.PreferenceUtil of the maker's tools library (not served): app-wide
// values in the default SharedPreferences, set up once with init.
package com.youdao.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sPreferences == null ? defValue : sPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (sPreferences != null) {
            sPreferences.edit().putBoolean(key, value).apply();
        }
    }
}

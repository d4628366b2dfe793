/*
 * Wraps two private SharedPreferences files, each keyed by the caller's key: one holds user info
 * as strings, the other holds call durations as longs. Writes use apply, so they return before the
 * data reaches disk.
 */
package com.youdao.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static String DB_NAME_KEY = "userInfo";
    private static String TIME_DB_NAME_KEY = "callTime";

    public static void saveUserInfo(Context context, String key, String value) {
        SharedPreferences shared = context.getSharedPreferences(DB_NAME_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getUserInfoString(Context context, String key) {
        SharedPreferences shared = context.getSharedPreferences(DB_NAME_KEY, Context.MODE_PRIVATE);
        return shared.getString(key, null);
    }

    /**
     * Clears only the user info file; stored call times are kept.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences shared = context.getSharedPreferences(DB_NAME_KEY, Context.MODE_PRIVATE);
        shared.edit().clear().apply();
    }

    // 通话时长处理
    public static void saveCallTime(Context context,String key, long timeString) {
        SharedPreferences shared = context.getSharedPreferences(TIME_DB_NAME_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong(key, timeString);
        editor.apply();
    }

    /**
     * A missing key yields 0, boxed into a Long, so the result is never null.
     */
    public static Long getCallTime(Context context,String key) {
        SharedPreferences shared = context.getSharedPreferences(TIME_DB_NAME_KEY, Context.MODE_PRIVATE);
        return shared.getLong(key, 0);
    }
}

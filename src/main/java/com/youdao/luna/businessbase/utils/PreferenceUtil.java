/*
 * Typed get and put wrappers over the default SharedPreferences of Env.context(), plus remove and
 * contains. Each call fetches the preferences afresh, so Env must hold a context before first use.
 * Writes use apply(), which updates the in-memory values at once and persists to disk later in the
 * background, so a get right after a put already sees the new value. Every method synchronizes on
 * the class object; this orders calls made through this class only, not other writers of the same
 * file.
 */
package com.youdao.luna.businessbase.utils;

import android.preference.PreferenceManager;

import com.youdao.commoninfo.Env;

public class PreferenceUtil {

    public static synchronized int getInt(String key, int defValue) {
        // Returns defValue when the key is absent. A key stored under another type makes the
        // SharedPreferences getter throw ClassCastException.
        int value = PreferenceManager.getDefaultSharedPreferences(Env.context()).getInt(key, defValue);
        return value;
    }

    public static synchronized void putInt(String key, int intValue) {
        // apply() returns at once and reports no success or failure, unlike commit().
        PreferenceManager.getDefaultSharedPreferences(Env.context()).edit().putInt(key, intValue).apply();
    }

    public static synchronized float getFloat(String key, float defValue) {
        float value = PreferenceManager.getDefaultSharedPreferences(Env.context()).getFloat(key, defValue);
        return value;
    }

    public static synchronized void putFloat(String key, float floatValue) {
        PreferenceManager.getDefaultSharedPreferences(Env.context()).edit().putFloat(key, floatValue).apply();
    }

    public static synchronized String getString(String key, String defValue) {
        String value = PreferenceManager.getDefaultSharedPreferences(Env.context()).getString(key, defValue);
        return value;
    }

    public static synchronized void putString(String key, String stringValue) {
        // Per SharedPreferences, passing null as stringValue acts like removing the key.
        PreferenceManager.getDefaultSharedPreferences(Env.context()).edit().putString(key, stringValue).apply();
    }

    public static synchronized long getLong(String key, long defValue) {
        long value = PreferenceManager.getDefaultSharedPreferences(Env.context()).getLong(key, defValue);
        return value;
    }

    public static synchronized void putLong(String key, long longValue) {
        PreferenceManager.getDefaultSharedPreferences(Env.context()).edit().putLong(key, longValue).apply();
    }

    public static synchronized boolean getBoolean(String key, boolean defValue) {
        boolean value = PreferenceManager.getDefaultSharedPreferences(Env.context()).getBoolean(key, defValue);
        return value;
    }

    public static synchronized void putBoolean(String key, boolean booleanValue) {
        PreferenceManager.getDefaultSharedPreferences(Env.context()).edit().putBoolean(key, booleanValue).apply();
    }

    public static synchronized void remove(String key) {
        PreferenceManager.getDefaultSharedPreferences(Env.context()).edit().remove(key).apply();
    }

    public static synchronized boolean contains(String key) {
        // True for a key stored under any type.
        return PreferenceManager.getDefaultSharedPreferences(Env.context()).contains(key);
    }

}

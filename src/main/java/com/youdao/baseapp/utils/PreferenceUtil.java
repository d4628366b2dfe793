/*
 * Static wrappers around the app's default SharedPreferences, which they get through
 * BaseModuleApplication.context(). Every method is synchronized on the class, so no two calls run
 * at the same time. Writes use apply(), which updates memory at once and saves to disk in the
 * background.
 */
package com.youdao.baseapp.utils;

import android.preference.PreferenceManager;

import com.youdao.baseapp.BaseModuleApplication;

public class PreferenceUtil {
    /**
     * Reading a key that was stored with a different type throws ClassCastException, which
     * SharedPreferences does; this wrapper does not catch it. The same holds for the other
     * getters.
     */
    public synchronized static int getInt(String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).getInt(key, defValue);
    }

    public synchronized static void putInt(String key, int value) {
        // apply() returns without waiting for the disk write and gives no success result. A get
        // right after it still sees the new value.
        PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).edit().putInt(key, value).apply();
    }

    public synchronized static float getFloat(String key, float defValue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).getFloat(key, defValue);
    }

    public synchronized static void putFloat(String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).edit().putFloat(key, value).apply();
    }

    public synchronized static String getString(String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).getString(key, defValue);
    }

    public synchronized static void putString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).edit().putString(key, value).apply();
    }

    public synchronized static long getLong(String key, long defValue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).getLong(key, defValue);
    }

    public synchronized static void putLong(String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).edit().putLong(key, value).apply();
    }

    public synchronized static boolean getBoolean(String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).getBoolean(key, defValue);
    }

    public synchronized static void putBoolean(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).edit().putBoolean(key, value).apply();
    }

    public synchronized static void remove(String key) {
        // Removing a key that does not exist changes nothing.
        PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).edit().remove(key).apply();
    }

    /**
     * Returns true even when the stored value is of a different type than the caller expects.
     */
    public synchronized static boolean contains(String key) {
        return PreferenceManager.getDefaultSharedPreferences(BaseModuleApplication.context()).contains(key);
    }
}

/*
 * Static typed get and put helpers over the app's default SharedPreferences, which are always
 * taken from YDFollowRead.context, so that field must be set before any call. Every method is
 * synchronized on the class, so calls from different threads run one at a time, and each getter
 * returns defValue when the key is absent. Writes use apply, which updates memory at once and
 * saves to disk in the background; removeCommit alone uses commit, which writes synchronously.
 */
package com.youdao.fr.ui.utils;

import android.preference.PreferenceManager;

import com.youdao.fr.service.YDFollowRead;

public class PreferenceUtils {

    /**
     * A key stored with a different type makes the typed getters throw ClassCastException rather
     * than return defValue.
     */
    public static synchronized int getInt(final String key, final int defValue) {
        return PreferenceManager
            .getDefaultSharedPreferences(YDFollowRead.context).getInt(key, defValue);
    }

    public static synchronized void putInt(final String key, final int value) {
        PreferenceManager.getDefaultSharedPreferences(YDFollowRead.context)
            .edit()
            .putInt(key, value)
            .apply();
    }

    public static synchronized float getFloat(final String key, final float defValue) {
        return PreferenceManager
                .getDefaultSharedPreferences(YDFollowRead.context).getFloat(key, defValue);
    }

    public static synchronized void putFloat(final String key, final float value) {
        PreferenceManager.getDefaultSharedPreferences(YDFollowRead.context)
                .edit()
                .putFloat(key, value)
                .apply();
    }

    public static synchronized String getString(final String key, final String defValue) {
        return PreferenceManager
                .getDefaultSharedPreferences(YDFollowRead.context)
                .getString(key, defValue);
    }

    /**
     * The SharedPreferences editor treats a null value as removal of the key.
     */
    public static synchronized void putString(final String key, final String value) {
        PreferenceManager.getDefaultSharedPreferences(YDFollowRead.context)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static synchronized long getLong(final String key, final long defValue) {
        return PreferenceManager
                .getDefaultSharedPreferences(YDFollowRead.context)
                .getLong(key, defValue);
    }

    public static synchronized void putLong(final String key, final long value) {
        PreferenceManager.getDefaultSharedPreferences(YDFollowRead.context)
                .edit()
                .putLong(key, value)
                .apply();
    }

    public static synchronized boolean getBoolean(final String key, final boolean defValue) {
        return PreferenceManager
            .getDefaultSharedPreferences(YDFollowRead.context)
            .getBoolean(key, defValue);
    }

    public static synchronized void putBoolean(final String key, final boolean value) {
        PreferenceManager.getDefaultSharedPreferences(YDFollowRead.context)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static synchronized void remove(final String key) {
        PreferenceManager.getDefaultSharedPreferences(YDFollowRead.context)
                .edit()
                .remove(key)
                .apply();
    }

    /**
     * Blocks until the removal is written to disk; the boolean success result of commit is not
     * passed back to the caller.
     */
    public static synchronized void removeCommit(final String key) {
        PreferenceManager.getDefaultSharedPreferences(YDFollowRead.context)
                .edit()
                .remove(key)
                .commit();
    }

    /**
     * Reports whether the key is present with a value of any type.
     */
    public static synchronized boolean contains(final String key) {
        return PreferenceManager
                .getDefaultSharedPreferences(YDFollowRead.context)
                .contains(key);
    }

}

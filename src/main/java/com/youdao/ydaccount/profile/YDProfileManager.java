/*
 * Keeps one in-memory profile per process behind a lazily created singleton; nothing here is
 * written to storage.
 */
package com.youdao.ydaccount.profile;

import android.content.Context;

/**
 * Holds the logged-in account's profile for this process; clear drops it on logout.
 */
public class YDProfileManager {
    private static volatile YDProfileManager instance;

    private BaseProfile profile = new BaseProfile();

    private YDProfileManager() {
    }

    /**
     * The context argument is not used; the profile starts empty.
     */
    public static YDProfileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (YDProfileManager.class) {
                if (instance == null) {
                    instance = new YDProfileManager();
                }
            }
        }
        return instance;
    }

    public BaseProfile getProfile() {
        return profile;
    }

    public void clear() {
        // A fresh object replaces the old one, so references taken earlier from getProfile keep
        // the old values.
        profile = new BaseProfile();
    }
}

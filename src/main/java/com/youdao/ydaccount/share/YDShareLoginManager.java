package com.youdao.ydaccount.share;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Marks which account is logged in on this device, with its nickname and avatar, so other
 * screens can offer to continue with it.
 */
public class YDShareLoginManager {
    private static final String PREF_NAME = "ydaccount_share_login";
    private static volatile YDShareLoginManager instance;

    private final SharedPreferences prefs;

    private YDShareLoginManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static YDShareLoginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (YDShareLoginManager.class) {
                if (instance == null) {
                    instance = new YDShareLoginManager(context);
                }
            }
        }
        return instance;
    }

    public void markLogin(String nickname, String avatarUrl) {
        prefs.edit().putString("nickname", nickname).putString("avatar", avatarUrl).apply();
    }
}

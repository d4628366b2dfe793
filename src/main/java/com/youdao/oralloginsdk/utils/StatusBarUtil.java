package com.youdao.oralloginsdk.utils;

import android.app.Activity;

/**
 * The app's StatusBarUtil (setColor, setSystemStatusBarLightMode) under the login module's name,
 * plus the dark/light switch that the follow-read screen calls.
 */
public class StatusBarUtil extends com.youdao.baseapp.utils.StatusBarUtil {

    /**
     * isDark true means a dark page, which needs light icons.
     */
    public static void setStatuBarMode(Activity activity, boolean isDark) {
        setSystemStatusBarLightMode(activity, !isDark);
    }
}

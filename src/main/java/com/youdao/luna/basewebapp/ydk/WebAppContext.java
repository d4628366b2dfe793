/*
 * Builds the web app's bridge pieces: the user-agent suffix added to WebViews, plus
 * WebAppYDKHandler objects for an Activity or a Fragment and WebAppYDKManager objects, each made
 * from the arguments passed in.
 */
package com.youdao.luna.basewebapp.ydk;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.youdao.commoninfo.Env;
import com.youdao.jssdk.YDKManager;

/**
 * 创建各种工具类对象
 */
class WebAppContext {

    /**
     * %1$s is filled with the version from Env.agent().version().
     */
    private static final String DEFAULT_USER_AGENT_FORMAT = " youdaodict/%1$s (jsbridge/1.1)";

    /**
     * Returns a new object on each call; the class keeps no state, so every instance behaves the
     * same.
     */
    public static WebAppContext getInstance() {
        return new WebAppContext();
    }

    public String getUserAgent() {
        return String.format(DEFAULT_USER_AGENT_FORMAT, Env.agent().version());
    }

    public WebAppYDKHandler getYDKHandler(Activity activity, YDKManager ydkManager) {
        return new WebAppYDKHandler(activity, ydkManager);
    }

    public WebAppYDKHandler getYDKHandler(Fragment fragment, YDKManager ydkManager) {
        return new WebAppYDKHandler(fragment, ydkManager);
    }

    public WebAppYDKManager getYDKManager(Context context, Object object, WebView webView) {
        return new WebAppYDKManager(context, object, webView);
    }

}

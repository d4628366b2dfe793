/*
 * Null-tolerant helpers for pausing, resuming, tearing down and blanking a WebView; any failure in
 * pause, resume or teardown is swallowed.
 */
package com.youdao.oralloginsdk.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class WebViewUtil {
    public static void onResume(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            // getDeclaredMethod looks only at the runtime class itself. When that class does not
            // declare onResume, the lookup throws and the catch turns the call into a no-op; the
            // same holds for onPause below.
            Method method = webView.getClass().getDeclaredMethod("onResume");
            method.setAccessible(true);
            method.invoke(webView);
        } catch (Throwable ignore) {
        }
    }

    public static void onPause(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            Method method = webView.getClass().getDeclaredMethod("onPause");
            method.setAccessible(true);
            method.invoke(webView);
        } catch (Throwable ignore) {
        }
    }

    public static void destroy(Activity activity, WebView webView) {
        // Tears down only when the activity is finishing; a call at any other time leaves the view
        // untouched.
        if (activity == null || !activity.isFinishing() || webView == null) {
            return;
        }
        try {
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        } catch (Throwable ignore) {
        }
    }

    public static void loadBlank(WebView webView){
        if (webView == null) {
            return;
        }
        webView.loadUrl("about:blank");
    }
}

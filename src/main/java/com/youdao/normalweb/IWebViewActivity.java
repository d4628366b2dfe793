/*
 * Gathers the intent keys and static launch helpers shared by web-view activities. Each helper
 * writes its options into a Bundle under fixed string keys that the receiving activity is expected
 * to read. The launch path adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts and otherwise
 * carries a reporting bundle from the caller's intent. It can also play a bottom slide-in for
 * transparent pages.
 */
package com.youdao.normalweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.youdao.baseapp.AppContext;

public interface IWebViewActivity {
    String INFO = "info";

    /**
     * Builds, without starting, an intent for a NormalWebViewActivity subclass carrying a title
     * and URL, not an info string.
     */
    static Intent getActivityIntent(Context context, Class<? extends NormalWebViewActivity> targetActivityClazz, String url, String title) {
        Intent intent = new Intent(context, targetActivityClazz);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("target_url", url);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Defaults are no auto refresh, a visible title view, portrait mode, status bar state 0 and an
     * opaque page.
     */
    static void startActivity(Context context, Class<? extends IWebViewActivity> targetActivityClazz, String url, String info) {
        startActivity(context, targetActivityClazz, url, info, false, true, false, 0, false);
    }

    /**
     * Same defaults as the four-argument overload except for the auto refresh flag.
     */
    static void startActivity(Context context, Class<? extends IWebViewActivity> targetActivityClazz, String url, String info, boolean autoRefresh) {
        startActivity(context, targetActivityClazz, url, info, autoRefresh, true, false, 0, false);
    }

    static void startActivity(Context context, Class<? extends IWebViewActivity> targetActivityClazz, String targetUrl, String info, boolean autoRefresh, boolean isShowTitleView, boolean isHorizontalScreen, int statusBarState, boolean isPageTransparent) {
        Intent intent = new Intent(context, targetActivityClazz);
        Bundle bundle = new Bundle();
        bundle.putString(INFO, info);
        bundle.putString("target_url", targetUrl);
        bundle.putBoolean("auto_refresh", autoRefresh);
        bundle.putBoolean("is_show_title_view", isShowTitleView);
        bundle.putBoolean("is_horizontal_screen", isHorizontalScreen);
        bundle.putInt("status_bar_state", statusBarState);
        bundle.putBoolean("is_page_transparent", isPageTransparent);
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context; such
        // contexts have no current intent to copy reporting data from.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Intent currIntent = ((Activity) context).getIntent();
            // Copies the points data in the caller's intent into the new intent, so reporting
            // carries over to the next page.
            AppContext.extension().getPointsReporter().transportPointsBundle(currIntent, intent);
        }

        context.startActivity(intent);

        // Run after startActivity so the animation applies to this transition; 0 means the
        // outgoing activity gets no exit animation.
        if (isPageTransparent) {
            Activity currentActivity = AppContext.extension().getCurrActivity();
            if (currentActivity != null) {
                currentActivity.overridePendingTransition(R.anim.slide_in_from_bottom, 0);
            }
        }
    }

    /**
     * Builds the same option keys as startActivity, but with a title instead of info. extraInfo is
     * stored as its JSON string under extra_info and is left out when null. No activity is
     * started.
     */
    static Bundle getCommonBundle(String targetUrl, String title, boolean autoRefresh, boolean isShowTitleView, boolean isHorizontalScreen, int statusBarState, boolean isPageTransparent, JsonObject extraInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("target_url", targetUrl);
        bundle.putBoolean("auto_refresh", autoRefresh);
        bundle.putBoolean("is_show_title_view", isShowTitleView);
        bundle.putBoolean("is_horizontal_screen", isHorizontalScreen);
        bundle.putInt("status_bar_state", statusBarState);
        bundle.putBoolean("is_page_transparent", isPageTransparent);
        if (extraInfo != null) {
            bundle.putString("extra_info", extraInfo.toString());
        }
        return bundle;
    }
}

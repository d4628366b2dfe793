/*
 * Tells the web page about visibility changes by calling the "onPageVisibilityChange" handler
 * through YDKManager with a hidden flag. Fragment lifecycle calls feed setUserVisibleHint, and
 * BaseWebViewClient feeds onPageStarted and onPageFinished. A visibility set before a load
 * finishes is remembered and sent when it finishes. Manager and view are held weakly, so reports
 * stop once either is collected.
 */
package com.youdao.luna.basewebapp;

import android.view.View;

import com.google.gson.JsonObject;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.common.util.JsonUtils;

import java.lang.ref.WeakReference;

public class VisibilityChangeUtil {

    public static final String ON_PAGE_VISIBILITY_CHANGE = "onPageVisibilityChange";

    private boolean mIsPageFinished = false;
    private boolean mHasReportVisibilityChange = false;

    private WeakReference<View> mRefView;
    private WeakReference<YDKManager> mRefManager;

    /**
     * Null means unknown: targetVisibility null means no hint yet, and mLastVisibility null means
     * nothing sent since page start, so the next value always goes out.
     */
    private Boolean targetVisibility;
    private Boolean mLastVisibility;

    public VisibilityChangeUtil(YDKManager manager, View view) {
        mRefView = new WeakReference<View>(view);
        mRefManager = new WeakReference<YDKManager>(manager);
    }

    void setUserVisibleHint(boolean isVisibleToUser) {
        targetVisibility = isVisibleToUser;
        if (mIsPageFinished) {
            sendOnPageVisibilityChange(isVisibleToUser);
        }
    }

    public void onPageStarted() {
        mIsPageFinished = false;
        mHasReportVisibilityChange = false;
        mLastVisibility = null;
    }

    public void onPageFinished() {
        if (targetVisibility != null) {
            sendOnPageVisibilityChange(targetVisibility);
        }
        mIsPageFinished = true;
    }

    private void sendOnPageVisibilityChange(final boolean visibleToUser) {

        final YDKManager ydkManager = mRefManager.get();
        View view = mRefView.get();

        if (ydkManager == null || view == null) {
            return;
        }

        // Repeats are dropped, so visible then visible again sends only once.
        if (mLastVisibility == null || visibleToUser != mLastVisibility) {

            mLastVisibility = visibleToUser;

            // The flag turns true only when the delayed runnable runs, so changes within those
            // first 400 ms are also posted with the delay.
            if (!mHasReportVisibilityChange) {
                // 页面加载后的首次上报延迟 400ms 发送
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The bridge expects a hidden flag, so visibility is inverted.
                        onPageVisibilityChange(ydkManager, !visibleToUser);
                        mHasReportVisibilityChange = true;
                    }
                }, 400);
            } else {
                onPageVisibilityChange(ydkManager, !visibleToUser);
            }
        }
    }

    public void onPageVisibilityChange(YDKManager ydkManager, boolean bHidden) {
        JsonObject result = JsonUtils.makeOkJsonObject();
        result.addProperty("hidden", bHidden);
        ydkManager.callHandler(ON_PAGE_VISIBILITY_CHANGE, result, null);
    }

    interface VisibilityChangeUtilClient {
        public void setVisibilityChangeUtil(VisibilityChangeUtil util);
    }
}

/*
 * Resizes an activity's content view when the soft keyboard opens or closes. assistActivity
 * attaches a global layout listener to the first child of android.R.id.content. On each layout
 * pass the listener compares the window's visible height with the root view height. It rewrites
 * the child's layout height only when the visible height has changed since the last pass.
 */
package com.youdao.normalweb;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.StatusBarUtil;

/**
 * 隐藏虚拟按键弹出键盘不能自适应屏幕，需处理键盘弹出时自适应页面
 */
public class AndroidBug5497Workaround {

    /**
     * Call this after the content view is set, because the constructor needs a child in
     * android.R.id.content; the listener then keeps the instance alive.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first pass with a non-zero visible height runs the resize check.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private final int statusBarHeight;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        statusBarHeight = StatusBarUtil.getStatusBarHeight(AppContext.context());
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Losing more than a quarter of the root height counts as an open keyboard. With root
            // 2000 and visible 1200, the difference is 800 > 500, so the child gets 1200. With
            // visible 1900, the difference is 100, so the height is restored to -1 (MATCH_PARENT).
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                if (mChildOfContent.getTop() == 0) {
                    // 全面屏手势隐藏虚拟按键，键盘弹起，需将装有状态栏高度加到 H5 页面高度中
                    frameLayoutParams.height = statusBarHeight + usableHeightNow;
                } else {
                    frameLayoutParams.height = usableHeightNow;
                }
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = -1;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}

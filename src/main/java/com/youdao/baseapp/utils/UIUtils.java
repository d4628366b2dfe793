package com.youdao.baseapp.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Main-thread helpers and dimension conversion.
 */
public class UIUtils {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (isMainThread()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * Widens the touch area of the view by extra pixels on each side, through its parent.
     */
    public static void setTouchDelegate(final View view, final int extra) {
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= extra;
                rect.top -= extra;
                rect.right += extra;
                rect.bottom += extra;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /**
     * A runnable that carries a context object and helper values captured when it is built.
     */
    public static abstract class UIRunnable<T> implements Runnable {
        private final T mContextObj;
        private final Object[] mHelper;

        public UIRunnable(T contextObj, Object... helper) {
            mContextObj = contextObj;
            mHelper = helper;
        }

        @Override
        public final void run() {
            runInternal(mContextObj, mHelper);
        }

        protected abstract void runInternal(T contextObj, Object... helper);
    }
}

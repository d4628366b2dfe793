/*
 * Reports soft keyboard show and hide for one activity by comparing the decor view's visible
 * window height on each global layout pass with a remembered baseline. The first pass only records
 * the baseline; later passes report a jump above the threshold and move the baseline to the new
 * height.
 */
package com.youdao.oralloginsdk.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes over an activity, by watching how much of the
 * window stays visible. A change of more than 200 px counts as the keyboard.
 */
public class SoftKeyBoardListener {
    private static final int KEYBOARD_MIN_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Zero means no baseline yet, so the first layout pass only stores the visible
                // height.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                // Example: baseline 1920, keyboard leaves 1100 visible, so 820 is reported as
                // shown and 1100 becomes the baseline; going back to 1920 reports 820 as hidden.
                // Changes of 200 px or less leave the baseline unchanged.
                if (visibleHeight - height > KEYBOARD_MIN_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The new instance is kept only by the layout listener it registered; nothing here
        // unregisters it, so each call adds another watcher.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}

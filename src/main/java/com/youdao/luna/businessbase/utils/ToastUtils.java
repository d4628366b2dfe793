/*
 * Shows short or long toasts from any thread by posting the work through UIUtils.runOnUiThread,
 * where one cached Toast is reused. The first call creates it with the given context, and later
 * calls only replace its text and duration. The resource-id overloads resolve the string first and
 * then delegate to the text overloads.
 */
package com.youdao.luna.businessbase.utils;

import android.content.Context;
import android.widget.Toast;

import com.youdao.baseapp.utils.UIUtils;

public class ToastUtils {

    /**
     * Shared by all calls and kept after the first show, so it holds on to the Context that was
     * passed on that first call.
     */
    private static Toast sToast;

    /**
     * Reusing one instance means a new message goes into the existing Toast instead of creating
     * another one.
     */
    private static Toast getToast(Context context, String text, int duration) {
        if (sToast == null) {
            sToast = Toast.makeText(context, text, duration);
        } else {
            sToast.setText(text);
            sToast.setDuration(duration);
        }
        return sToast;
    }

    public static void show(Context context, final String text) {
        UIUtils.runOnUiThread(new UIUtils.UIRunnable<Context>(context, text) {
            @Override
            protected void runInternal(Context context, Object... data) {
                // The text is read back from the data varargs, and the cast expects the first item
                // to be the String handed to the UIRunnable constructor.
                String text = (String) data[0];
                getToast(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(Context context, int resId) {
        // getString runs on the calling thread before posting, so an unknown id throws here rather
        // than on the UI thread.
        show(context, context.getString(resId));
    }

    public static void showLong(Context context, final String text) {
        UIUtils.runOnUiThread(new UIUtils.UIRunnable<Context>(context, text) {
            @Override
            protected void runInternal(Context context, Object... data) {
                String text = (String) data[0];
                getToast(context, text, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showLong(Context context, int resId) {
        showLong(context, context.getString(resId));
    }
}

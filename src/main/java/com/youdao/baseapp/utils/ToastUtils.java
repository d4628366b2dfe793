/*
 * Shows short or long toasts through UIUtils.runOnUiThread. It reuses one static Toast, so a new
 * message replaces the text and duration of the shared toast rather than building a second one.
 */
package com.youdao.baseapp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Created on first use with the Context given at that time, and that Context is held for the
     * life of the class.
     */
    private static Toast sToast;

    private static Toast getToast(Context context, String toast, int duration) {
        // Later calls ignore their context argument and only update the text and duration of the
        // existing toast.
        if (sToast == null) {
            sToast = Toast.makeText(context, toast, duration);
        } else {
            sToast.setText(toast);
            sToast.setDuration(duration);
        }
        return sToast;
    }

    public static void show(final Context context, final String toast) {
        UIUtils.runOnUiThread(new UIUtils.UIRunnable<Context>(context, toast) {
            @Override
            protected void runInternal(Context context, Object... objs) {
                // The message comes from objs[0], which is the toast string passed to the
                // UIRunnable constructor.
                getToast(context, (String) objs[0], Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(Context context, int resId) {
        // The string resource is resolved on the calling thread before the UI work is queued.
        show(context, context.getString(resId));
    }

    public static void showLong(final Context context, final String toast) {
        UIUtils.runOnUiThread(new UIUtils.UIRunnable<Context>(context, toast) {
            @Override
            protected void runInternal(Context context, Object... objs) {
                getToast(context, (String) objs[0], Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void showLong(Context context, int resId) {
        showLong(context, context.getString(resId));
    }
}

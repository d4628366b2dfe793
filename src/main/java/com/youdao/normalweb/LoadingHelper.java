/*
 * Shows and hides one loading dialog for one activity, and registers itself as an observer of that
 * activity's lifecycle. If the activity stops while finishing, the dialog is dismissed. Both show
 * methods work on the same dialog field, and hideDefaultLoading dismisses whichever dialog was
 * created last.
 */
package com.youdao.normalweb;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.youdao.ydmaterial.YDLoadingDialog;

public class LoadingHelper implements LifecycleObserver {
    private final ComponentActivity activity;
    private YDLoadingDialog ydLoadingDialog;

    public LoadingHelper(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        componentActivity.getLifecycle().addObserver(this);
    }

    public void hideDefaultLoading() {
        if (ydLoadingDialog != null) {
            ydLoadingDialog.dismiss();
        }
    }

    /**
     * Builds a new dialog on every call unless the current one is showing. So the cancelable flag
     * only takes effect when no dialog is visible.
     */
    public void showDefaultLoading(boolean cancelable) {
        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            return;
        }

        ydLoadingDialog = new YDLoadingDialog(activity);
        ydLoadingDialog.setCancelable(cancelable);
        ydLoadingDialog.setLoadingText(R.string.normal_loading);
        ydLoadingDialog.show();
    }

    /**
     * Unlike the overload, this keeps the first dialog it builds and reuses it, so a dialog
     * created here is never cancelable. If the other overload created the field first, that dialog
     * and its cancelable flag are reused instead.
     */
    public void showDefaultLoading() {
        if (ydLoadingDialog == null) {
            ydLoadingDialog = new YDLoadingDialog(activity);
            ydLoadingDialog.setCancelable(false);
            ydLoadingDialog.setLoadingText(R.string.normal_loading);
        }

        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            return;
        }
        ydLoadingDialog.show();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (activity.isFinishing()) {
            if (ydLoadingDialog != null) {
                ydLoadingDialog.dismiss();
            }
        }
    }
}

/*
 * Provides a base activity on a plain frame layout that adds a shared loading dialog on top of
 * FrameNormalDBActivity. handleMessage is left empty. doAfterSetContentView and onDestroy only
 * defer to the parent. The show and hide helpers all work through the single ydLoadingDialog
 * field.
 */
package com.youdao.normalweb;

import android.os.Message;

import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.activity.FrameNormalDBActivity;
import com.youdao.ydmaterial.YDLoadingDialog;

public abstract class BpWisdomFrameNormalActivity<T extends ViewDataBinding> extends FrameNormalDBActivity<T> {

    private YDLoadingDialog ydLoadingDialog;

    @Override
    protected void doAfterSetContentView() {
        super.doAfterSetContentView();
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dismisses the dialog but keeps the reference, so a later showDefaultLoading() shows the same
     * instance again.
     */
    protected void hideDefaultLoading() {
        if (ydLoadingDialog != null) {
            ydLoadingDialog.dismiss();
        }
    }

    /**
     * Builds a fresh dialog on each call unless one is already showing, so the requested
     * cancelable flag always takes effect; the new dialog replaces the field.
     */
    protected void showDefaultLoading(boolean cancelable) {
        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            return;
        }
        ydLoadingDialog = new YDLoadingDialog(this);
        ydLoadingDialog.setCancelable(cancelable);
        ydLoadingDialog.setLoadingText(R.string.normal_loading);
        ydLoadingDialog.show();
    }

    /**
     * Creates a non-cancelable dialog only on first use and reuses it afterwards. If the
     * one-argument overload created the dialog with cancelable true, this call reuses it and keeps
     * it cancelable.
     */
    protected void showDefaultLoading() {
        if (ydLoadingDialog == null) {
            ydLoadingDialog = new YDLoadingDialog(this);
            ydLoadingDialog.setCancelable(false);
            ydLoadingDialog.setLoadingText(R.string.normal_loading);
        }
        if (ydLoadingDialog != null && ydLoadingDialog.isShowing()) {
            return;
        }
        ydLoadingDialog.show();
    }
}

/*
 * Turns an error result into UI. For code 802 it maps the error data to Error801Data and shows a
 * centered, display-wide dialog with a message, a device image and a button that opens the upgrade
 * page in a web view. setCurrActivity must run before onCheckResult, because the dialog, the image
 * loader and the web page all use that activity. The dialog is kept in a field so that a repeated
 * check can replace it and the activity's lifecycle callbacks can dismiss it.
 */
package com.youdao.wisdombase.service;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.normalweb.NormalWebViewActivity;
import com.youdao.wisdombase.R;
import com.youdao.wisdombase.view.SimpleDialog;

public class ErrorDataHandler implements LifecycleObserver {

    /**
     * Shared Gson instance that maps the raw error data into Error801Data.
     */
    public static Gson gson = new Gson();

    private final ErrorResult errorResult;
    private AppCompatActivity currActivity;
    /**
     * The dialog currently built, or null. Both lifecycle callbacks read it, and each 802 check
     * replaces it.
     */
    private SimpleDialog deviceUpdateDialog;

    public ErrorDataHandler(ErrorResult errorResult) {
        this.errorResult = errorResult;
    }

    /**
     * Registers this handler as an observer of the activity's lifecycle so that onPause and
     * onDestroy fire, and returns this so onCheckResult can be chained.
     */
    public ErrorDataHandler setCurrActivity(AppCompatActivity activity) {
        Lifecycle activityLifecycle = activity.getLifecycle();
        activityLifecycle.addObserver(this);
        currActivity = activity;
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Only a finishing activity drops its dialog here. A pause caused by another screen coming
        // on top leaves the dialog showing.
        if (currActivity.isFinishing()) {
            if (deviceUpdateDialog != null && deviceUpdateDialog.isShowing()) {
                deviceUpdateDialog.dismiss();
                deviceUpdateDialog = null;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (deviceUpdateDialog != null && deviceUpdateDialog.isShowing()) {
            deviceUpdateDialog.dismiss();
            deviceUpdateDialog = null;
        }
    }


    /**
     * Returns true when the result was handled. It returns false for a null result or for any code
     * other than 802, so the caller can fall back to its own handling.
     */
    public boolean onCheckResult() {

        // 结果数据为空，不处理。
        if (errorResult == null){
            return false;
        }

        switch (errorResult.getCode()) {

            // 固件升级
            case 802:
                JsonElement errorData = errorResult.getErrorData();
                // When errorData is an explicit JSON null there is nothing to show, but the code
                // still counts as handled. Test builds show a toast naming the problem.
                if (errorData instanceof JsonNull) {
                    if (AppContext.agent().isTest()) {
                        ToastUtils.show(AppContext.context(), "errorData of errorCode-802 is null");
                    }
                    return true;
                }
                Error801Data error801Data = gson.fromJson(errorData, Error801Data.class);

                // Closes a dialog left from an earlier 802 result before the field is overwritten,
                // so the old one does not stay open behind the new one.
                if (deviceUpdateDialog != null && deviceUpdateDialog.isShowing()) {
                    deviceUpdateDialog.dismiss();
                }
                // Builder defaults leave cancelable and cancel-on-touch-outside false, so back
                // press and outside touches do not close this dialog. WIDTH_MAX becomes the
                // display width in build. The height comes from measuring the inflated layout,
                // because pre-content sizing is on.
                deviceUpdateDialog = new SimpleDialog.Builder(currActivity)
                        .setContentView(R.layout.dialog_update_system)
                        .style(R.style.SimpleDialog)
                        .setContentViewListener(new SimpleDialog.OnSetContentViewListener() {
                            @Override
                            public void initViews(SimpleDialog simpleDialog) {
                                TextView tvMsg = simpleDialog.findViewById(R.id.tv_msg);
                                tvMsg.setText(error801Data.getMessage());
                            }

                            @Override
                            public void initData(SimpleDialog simpleDialog) {
                                ImageView ivDeviceImg = simpleDialog.getView(R.id.iv_device_img);
                                // Loads the URL from the error data as a bitmap, caches it on
                                // disk, and shows the bundled default picture until it arrives.
                                Glide.with(currActivity).asBitmap()
                                        .load(Uri.parse(error801Data.getDeviceImageUrl()))
                                        .centerCrop()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.device_update_default)
                                        .into(ivDeviceImg);
                            }

                            @Override
                            public void initListeners(SimpleDialog simpleDialog) {
                                simpleDialog.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the upgrade URL in a web view screen with the
                                        // given title, then closes the dialog.
                                        NormalWebViewActivity.startActivity(currActivity, NormalWebViewActivity.class, error801Data.getUpgradeUrl(), "如何升级");
                                        simpleDialog.dismiss();
                                    }
                                });
                                simpleDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        simpleDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .windowWidth(SimpleDialog.Builder.WIDTH_MAX)
                        .setPreContentSize(true)
                        .setGravity(Gravity.CENTER)
                        .build();

                deviceUpdateDialog.show();
                return true;

        }

        return false;
    }
}

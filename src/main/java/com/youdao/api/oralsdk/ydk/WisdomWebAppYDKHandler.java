/*
 * Bridge handler that changes two web app requests: toasts appear only while the app is in the
 * foreground and a host activity is still usable, and product information is filled from the app's
 * agent and context. Each constructor keeps its host and the YDKManager so that getActivity can
 * later find an activity to show toasts in.
 */
package com.youdao.api.oralsdk.ydk;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.model.ProductInfo;
import com.youdao.luna.basewebapp.ydk.WebAppYDKHandler;
import com.youdao.oralsdk.R;

/**
 * 智慧学习中心WebAppYDKHandler
 */
public class WisdomWebAppYDKHandler extends WebAppYDKHandler {

    /**
     * Each constructor sets one of mWFragment and mWActivity and leaves the other null;
     * getActivity is their only reader.
     */
    private Fragment mWFragment;
    private Activity mWActivity;
    private YDKManager mWYDKManager;

    public WisdomWebAppYDKHandler(Fragment fragment, YDKManager ydkManager) {
        super(fragment, ydkManager);
        mWFragment = fragment;
        mWYDKManager = ydkManager;
    }

    public WisdomWebAppYDKHandler(Activity activity, YDKManager ydkManager) {
        super(activity, ydkManager);
        mWActivity = activity;
        mWYDKManager = ydkManager;
    }

    @Override
    public boolean toast(String message, String position, final int duration) {
        // In the background the toast is dropped, yet true is still returned, the same value every
        // path returns.
        if (AppContext.extension().isAppBackground()) {
            return true;
        }
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            // For an AppCompatActivity the lifecycle state decides, and CREATED or later shows the
            // toast; other activities are checked for finishing or destroyed instead, and a null
            // activity shows nothing.
            if (((AppCompatActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                ToastUtils.show(activity, message);
            }
        } else if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ToastUtils.show(activity, message);
        }
        return true;
    }

    @Override
    public ProductInfo getProductInfo() {
        // Product name and display name both come from the app_name string; lastVersion is always
        // false and the download URL is empty.
        DictClientInfo info = new DictClientInfo();
        info.setDebug(AppContext.agent().isTest());
        info.setImei(AppContext.agent().imei());
        info.setProductName(AppContext.context().getString(R.string.app_name));
        info.setVersion(AppContext.agent().version());
        info.setLastVersion(false);
        info.setDownloadUrl("");
        info.setVendor(AppContext.agent().vendor());
        info.setScreen(AppContext.agent().screen());
        info.setAbtest(AppContext.agent().abtest());
        info.setMid(AppContext.agent().mid());
        info.setModel(AppContext.agent().model());
        info.setKeyfrom(AppContext.agent().keyFrom());
        info.setLanguage(AppContext.agent().locale());
        info.setProductDisplayName(AppContext.context().getString(R.string.app_name));
        return info;
    }

    /**
     * Tries the constructor's activity first, then the fragment's current activity, then the
     * manager's context if it is an Activity; returns null when none of these applies.
     */
    private Activity getActivity() {
        if (mWActivity != null) {
            return mWActivity;
        }
        if (mWFragment != null && mWFragment.getActivity() != null) {
            return mWFragment.getActivity();
        }
        if (mWYDKManager != null && mWYDKManager.getContext() instanceof Activity) {
            return (Activity) mWYDKManager.getContext();
        }

        return null;
    }
}

/*
 * Extends the web-app JS handler in two ways: toasts show only when the app is in the foreground
 * and a live activity can be found, and product info is filled from app and device details. Each
 * constructor keeps its own reference to the fragment or activity and to the manager. getActivity
 * resolves them in order: the activity, then the fragment's activity, then the manager's context
 * if it is an activity.
 */
package com.youdao.normalweb;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.youdao.baseapp.AppContext;
import com.youdao.baseapp.utils.ToastUtils;
import com.youdao.jssdk.YDKManager;
import com.youdao.jssdk.model.ProductInfo;
import com.youdao.luna.basewebapp.ydk.WebAppYDKHandler;

public class WisdomWebAppYDKHandler extends WebAppYDKHandler {

    private YDKManager mWYDKManager;
    private Fragment mWFragment;
    private Activity mWActivity;

    public WisdomWebAppYDKHandler(@NonNull Fragment fragment, @NonNull YDKManager manager) {
        super(fragment, manager);
        this.mWFragment = fragment;
        this.mWYDKManager = manager;
    }

    public WisdomWebAppYDKHandler(@NonNull Activity activity, @NonNull YDKManager manager) {
        super(activity, manager);
        this.mWActivity = activity;
        this.mWYDKManager = manager;
    }

    @Override
    public boolean toast(final String msg, String position, final int duration) {
        // While the app is in the background the toast is dropped, yet the method still returns
        // true, as it does on every path.
        if (AppContext.extension().isAppBackground()) {
            return true;
        }

        Activity context = getActivity();
        if (context instanceof AppCompatActivity) {
            // AppCompat activities need a lifecycle state of at least CREATED. Other activities
            // must be neither finishing nor destroyed.
            if (((AppCompatActivity) context).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                ToastUtils.show(context, msg);
            }
        } else if (context != null && !context.isFinishing() && !context.isDestroyed()) {
            ToastUtils.show(context, msg);
        }
        return true;
    }

    @Override
    public ProductInfo getProductInfo() {
        // Product name and display name both use the app_name string. The remaining fields come
        // from the app-wide agent.
        DictClientInfo productInfo = new DictClientInfo();
        productInfo.setDebug(AppContext.agent().isTest());
        productInfo.setImei(AppContext.agent().imei());
        productInfo.setProductName(AppContext.context().getString(R.string.app_name));
        productInfo.setVersion(AppContext.agent().version());
        productInfo.setLastVersion(false);                                  //是否检测到最新版本
        productInfo.setDownloadUrl("");                                  //新版本下载地址
        productInfo.setVendor(AppContext.agent().vendor());
        productInfo.setScreen(AppContext.agent().screen());
        productInfo.setAbtest(AppContext.agent().abtest());
        productInfo.setMid(AppContext.agent().mid());
        productInfo.setModel(AppContext.agent().model());
        productInfo.setKeyfrom(AppContext.agent().keyFrom());
        productInfo.setLanguage(AppContext.agent().locale());
        productInfo.setProductDisplayName(AppContext.context().getString(R.string.app_name));
        return productInfo;
    }

    /**
     * Returns null when none of the three sources yields an activity; toast then shows nothing.
     */
    private Activity getActivity() {
        if (mWActivity != null) {
            return mWActivity;
        } else if (mWFragment != null && mWFragment.getActivity() != null) {
            return mWFragment.getActivity();
        } else if (mWYDKManager != null) {
            if (mWYDKManager.getContext() instanceof Activity) {
                return (Activity) mWYDKManager.getContext();
            }
        }
        return null;
    }
}

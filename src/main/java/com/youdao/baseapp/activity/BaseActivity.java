/*
 * Template activity whose onCreate runs a fixed sequence of steps. First doBeforeSetContentView
 * acts as a gate. Then the subclass is asked whether the status bar is light and whether the page
 * is immersive, and fills a StatusColor. Next the content view is built and set, and the status
 * bar is colored. Finally initIntent, initViews, initData, initListeners and doAfterSetContentView
 * run. A Handler holding a weak reference forwards messages to handleMessage, and its queue is
 * cleared in onDestroy.
 */
package com.youdao.baseapp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.youdao.baseapp.R;
import com.youdao.baseapp.utils.StatusBarUtil;

import java.lang.ref.WeakReference;

/**
 * 需要处理toolBar的页面继承的Activity
 */
public abstract class BaseActivity extends com.youdao.baseapp.activity.RootBaseActivity implements View.OnClickListener {

    protected View mMainView;
    protected Toolbar mToolBar;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * activity, which is the main thread.
     */
    protected Handler mHandler = new BaseActivityHandler(this);
    protected boolean mImmersive = false;
    private boolean mIsStatusBarLight;


    /**
     * Static nested class with only a weak reference, so pending messages do not keep a destroyed
     * activity reachable; a message arriving after collection is dropped.
     */
    public static class BaseActivityHandler extends Handler {

        WeakReference<BaseActivity> baseActivityWeakRef;

        public BaseActivityHandler(BaseActivity baseActivity) {
            super();
            baseActivityWeakRef = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity baseActivity = baseActivityWeakRef.get();
            if (baseActivity != null) {
                baseActivity.handleMessage(msg);
            }
        }
    }

    /**
     * 返回Activity的contentView(content为原始内容，不包括toolBar所在的容器)
     */
    protected abstract View getContentView();

    /**
     * 处理Handler的消息
     *
     * @param msg 要处理的消息
     */
    protected abstract void handleMessage(Message msg);

    /**
     * 返回toolBar所在的容器
     */
    protected abstract View setToolBar();

    /**
     * 对toolBar的具体处理方法实现
     */
    protected abstract void initToolBar();

    /**
     * 对toolBar的点击事件进行处理，一般继承该Activity时，点击的有哪些
     */
    protected abstract void onToolBarItemClicked(View v);

    /**
     * init Intent
     *
     * @return
     */
    protected abstract boolean initIntent();

    /**
     * init Views
     */
    protected abstract void initViews();

    /**
     * init datas
     */
    protected abstract void initData();

    /**
     * 对toolBar中item的点击事件进行处理
     */
    protected abstract void initToolBarListener();

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (doBeforeSetContentView()) {
            StatusBarUtil.StatusColor statusColor = new StatusBarUtil.StatusColor();
            // The order matters here. mIsStatusBarLight is set before isActivityImmersive, because
            // subclasses read it there through isStatusBarLightValid. mImmersive is set before
            // getContentView, because subclasses use it to pad for the status bar.
            mIsStatusBarLight = isStatusBarLight();
            mImmersive = isActivityImmersive(statusColor);
            mMainView = getContentView();
            setContentView(mMainView);
            // 先设置背景颜色，还要提供是否要撑满状态栏的接口
            // 只处理颜色背景,drawable作为背景需要自己处理
            if (statusColor.isValid()) {
                if (mImmersive) {
                    // A hybrid StatusColor uses the overload that takes only the color; otherwise
                    // the alpha is passed separately.
                    if (statusColor.isHybrid())
                        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, statusColor.getColor());
                    else
                        StatusBarUtil.setImmersiveStatusBarForImageView(this, null, statusColor.getAlpha(), statusColor.getColor());
                    // On Lollipop and later, the window draws the system bar background itself and
                    // translucent status is cleared, so the chosen color shows.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                } else {
                    if (statusColor.isHybrid())
                        StatusBarUtil.setColor(this, statusColor.getColor());
                    else
                        StatusBarUtil.setColor(this, statusColor.getColor(), statusColor.getAlpha());
                }
            } else {
                // With no valid StatusColor, the subclass's setStatusBar hook decides the status
                // bar look.
                setStatusBar();
            }
            // statusBar icon color
            if (mIsStatusBarLight)
                mIsStatusBarLight = StatusBarUtil.setSystemStatusBarLightMode(this, mIsStatusBarLight);

            // A false result finishes the page before views, data or listeners are set up.
            if (!initIntent()) {
                finish();
                return;
            }

            initViews();

            initData();

            initListeners();

            doAfterSetContentView();
        } else finish();
    }

    protected final boolean isStatusBarLightValid() {
        return mIsStatusBarLight;
    }

    protected boolean isActivityImmersive(StatusBarUtil.StatusColor statusColor) {
        return false;
    }

    protected boolean isStatusBarLight() {
        return false;
    }

    protected void setStatusBar() {
    }

    protected void initListeners() {
        initToolBarListener();
    }


    @Override
    public void onClick(View v) {
        onToolBarItemClicked(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Plain startActivityForResult calls get the slide animation by default.
        startActivityForResult(intent, requestCode, true);
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean isAnimation) {
        if (isAnimation) {
            super.startActivityForResult(intent, requestCode);
            // overridePendingTransition must follow the start call to apply to this transition.
            overridePendingTransition(R.anim.bp_slide_from_right, R.anim.bp_slide_to_left);
        } else
            super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        System.gc();
    }

    /**
     * 在设置过布局内容后的其他操作，如有再写（默认什么都不做）
     */
    protected void doAfterSetContentView() {
    }

    /**
     * 在设置布局内容前的其他操作，返回false时结束页面（默认返回true）
     */
    protected boolean doBeforeSetContentView() {
        return true;
    }

}

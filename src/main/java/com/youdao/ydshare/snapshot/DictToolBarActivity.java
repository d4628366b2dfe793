/*
 * A base activity whose subclass supplies a view binding, which becomes the content. onCreate then
 * attaches the view with id toolbar as the support action bar and configures the status bar. The
 * subclass hooks run in a fixed order inside onCreate: onReadIntent, getLayoutBinding,
 * onInitControls, then onInit, with status bar setup last. The activity also keeps one lazily
 * created, non-cancelable loading dialog that is reused across show and hide calls. Title setters
 * write into mTitleView when a subclass has assigned it.
 */
package com.youdao.ydshare.snapshot;

import android.content.res.Resources;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.activity.RootBaseActivity;
import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.ydmaterial.YDLoadingDialog;
import com.youdao.ydshare.R;

/**
 * 有标准toolbar的activity 基类
 * 继承该基类的activity，xml需要包含toolbar id
 */
public abstract class DictToolBarActivity<T extends ViewBinding> extends RootBaseActivity {

    protected TextView mTitleView;
    protected Toolbar mToolbar;
    protected T binding;

    private YDLoadingDialog ydLoadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before getLayoutBinding, so a subclass can read extras or saved state before its
        // binding is created.
        onReadIntent(savedInstanceState);

        binding = getLayoutBinding();
        setContentView(binding.getRoot());
        // The layout may lack this id, in which case mToolbar is null and setupToolbar skips it.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(mToolbar);
        // Runs after binding and toolbar are set, so both hooks can use binding and mToolbar.
        onInitControls();
        onInit();
        // Runs after onInit, so any status bar color set during onInit is checked again for the
        // white light-mode switch.
        setupStatusBar();
    }

    protected void onInitControls() {
    }

    protected abstract T getLayoutBinding();

    protected void onReadIntent(Bundle savedInstanceState) {
    }


    protected void onInit() {

    }


    @Override
    protected void onResume() {
        // While this activity is in front, the hardware volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Called for its side effects; the returned flag is not read here.
        needCheckOrientation();
        super.onResume();
    }

    protected abstract boolean needCheckOrientation();

    /**
     * The dialog is built once and reused; a call while it is already visible returns early
     * instead of showing it again.
     */
    protected void showDefaultLoading(){
        if(ydLoadingDialog == null){
            ydLoadingDialog = new YDLoadingDialog(this);
            ydLoadingDialog.setCancelable(false);
            ydLoadingDialog.setLoadingText(R.string.normal_loading);
        }
        if(ydLoadingDialog != null && ydLoadingDialog.isShowing()){
            return;
        }
        ydLoadingDialog.show();

    }

    /**
     * Does nothing if showDefaultLoading was never called.
     */
    protected void hideDefaultLoading(){
        if(ydLoadingDialog != null){
            ydLoadingDialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Below Lollipop this does nothing; otherwise the new color is re-checked and may be replaced
     * by white.
     */
    protected void setStatusBarColor(int colorResId){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(colorResId));
            checkStatusBarColor(window);
        }
    }

    protected void setupStatusBar() {
        // 由窗口绘制系统栏背景，并取消半透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            checkStatusBarColor(window);
        }
    }

    /**
     * Light mode is only attempted when the current color matches one of the two resources,
     * because the && short-circuits. If the color matches v6_colorPrimaryDark and light mode
     * succeeds, the bar becomes white; otherwise the color is left unchanged.
     */
    private void checkStatusBarColor(Window window){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusColor = window.getStatusBarColor();
            Resources resource = getResources();

            if ((statusColor == resource.getColor(R.color.v6_colorPrimaryDark) || statusColor == resource.getColor(R.color.black_20_trans)) && (StatusBarUtil.setSystemStatusBarLightMode(this, true))) {
                // 亮色状态栏模式设置成功时，状态栏改为白色
                window.setStatusBarColor(Color.WHITE);
            }
        }
    }

    protected void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    protected Toolbar getToolbar(){
        return mToolbar;
    }


    @Override
    public void setTitle(int titleId) {
        // mTitleView is not assigned in this class; until a subclass sets it, titles go to the
        // standard activity title.
        if (mTitleView != null) {
            mTitleView.setText(getString(titleId));
        } else {
            super.setTitle(titleId);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        } else {
            super.setTitle(title);
        }
    }
}

/*
 * Base class for data-binding screens that use the shared toolbar layout. It inflates the toolbar
 * and fills the back arrow, optional right button and title from overridable hooks. Back-arrow
 * clicks finish the screen, and right-button clicks call onRightOptionsClick. Status-bar handling
 * defaults to immersive; otherwise a hybrid bar gets white or a fixed grey color.
 */
package com.youdao.wisdom.applet.activity;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.activity.NormalDBActivity;
import com.youdao.baseapp.utils.StatusBarUtil;
import com.youdao.wisdom.R;
import com.youdao.wisdom.databinding.ToolbarNormalBinding;

/**
 * 通用工具栏抽象类（适用于小程序）
 * 包含返回按钮和右侧可选按钮
 */

public abstract class NormalAppletToolBarDBActivity<T extends ViewDataBinding> extends NormalDBActivity<T, ToolbarNormalBinding> {

    @Override
    protected View setToolBar() {
        return View.inflate(this, R.layout.toolbar_normal, null);
    }

    @Override
    protected void initToolBar() {
        mToolbarContentBinding.ivBackArrow.setImageResource(getResIdForBackArrow());
        // isVisibleForRightOptions is read again in initToolBarListener, so overrides should
        // return the same value both times, or the button's visibility and its listener will
        // disagree.
        mToolbarContentBinding.ivRightOptions.setVisibility(isVisibleForRightOptions() ? View.VISIBLE : View.GONE);
        mToolbarContentBinding.tvAppletTitle.setText(getTitleText());
    }

    @Override
    protected void initToolBarListener() {
        mToolbarContentBinding.ivBackArrow.setOnClickListener(this);
        if (isVisibleForRightOptions()) {
            mToolbarContentBinding.ivRightOptions.setOnClickListener(this);
        }
    }

    @Override
    protected void onToolBarItemClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back_arrow:
                finish();
                break;
            case R.id.iv_right_options:
                onRightOptionsClick();
                break;
        }
    }

    @Override
    protected boolean isActivityImmersive(StatusBarUtil.StatusColor statusColor) {
        // 子类声明沉浸式时交给父类处理，
        // 否则按通知栏是否浅色设置混合式通知栏的颜色
        if (isStatusBarImmersive()) {
            return super.isActivityImmersive(statusColor);
        } else if (isStatusBarLightValid()) {
            statusColor.setIsHybrid(true);
            statusColor.setColor(getResources().getColor(android.R.color.white));
            return false;
        } else {
            statusColor.setIsHybrid(true);
            statusColor.setColor(getResources().getColor(R.color.download_unselected));
            return false;
        }
    }

    protected int getResIdForBackArrow() {
        return R.drawable.ic_nav_back_light;
    }

    /**
     * Returning null by default leaves the title text empty.
     */
    protected String getTitleText() {
        return null;
    }


    protected boolean isStatusBarImmersive() {
        return true;
    }

    protected boolean isVisibleForRightOptions() {
        return false;
    }

    /**
     * The return value is ignored by onToolBarItemClicked.
     */
    protected boolean onRightOptionsClick() {
        return true;
    }
}

/*
 * Supplies the default toolbar layout for NormalDBActivity. It fills the background color, back
 * arrow, optional right icon and title from overridable hooks. A back click finishes the page, and
 * a right-icon click calls onRightOptionsClick.
 */
package com.youdao.baseapp.activity;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.R;
import com.youdao.baseapp.databinding.BpToolbarNormalBinding;
import com.youdao.baseapp.utils.StatusBarUtil;

/**
 * toolbar在上，内容在下的模式，
 * 这里默认创建toolbar布局
 *
 */
public abstract class NormalToolBarDBActivity<T extends ViewDataBinding> extends NormalDBActivity<T, BpToolbarNormalBinding> {

    @Override
    protected View setToolBar() {
        return View.inflate(this, R.layout.bp_toolbar_normal, null);
    }

    @Override
    protected void initToolBar() {
        mToolbarContentBinding.getRoot().setBackgroundColor(getBgColorForToolbar());
        mToolbarContentBinding.ivBackArrow.setImageResource(getResIdForBackArrow());
        // Visibility and the click listener below both follow isVisibleForRightOptions, so a
        // hidden icon never gets a listener.
        mToolbarContentBinding.ivRightOptions.setVisibility(isVisibleForRightOptions() ? View.VISIBLE : View.GONE);
        mToolbarContentBinding.tvTitle.setText(getTitleText());
    }

    @Override
    protected void initToolBarListener() {
        // Clicks go to BaseActivity.onClick, which calls onToolBarItemClicked.
        mToolbarContentBinding.ivBackArrow.setOnClickListener(this);
        if (isVisibleForRightOptions()) {
            mToolbarContentBinding.ivRightOptions.setOnClickListener(this);
        }
    }

    protected int getBgColorForToolbar() {
        return getResources().getColor(R.color.c_FFFFFFFF);
    }

    protected int getResIdForBackArrow() {
        return R.drawable.bp_ic_arrow_back_black;
    }

    protected boolean isVisibleForRightOptions() {
        return false;
    }
    protected String getTitleText() {
        return null;
    }

    protected boolean isStatusBarImmersive() {
        return true;
    }

    @Override
    protected boolean isActivityImmersive(StatusBarUtil.StatusColor statusColor) {
        // In immersive mode (the default), the parent's choice is used. Otherwise the color is set
        // and false is returned. BaseActivity then takes its non-immersive setColor path, and the
        // toolbar is not padded for the status bar.
        if (isStatusBarImmersive()) {
            return super.isActivityImmersive(statusColor);
        } else {
            // isStatusBarLight returns false in this class, so unless a subclass overrides it, the
            // resource-color branch is taken.
            if (isStatusBarLightValid()) {
                statusColor.setIsHybrid(true);
                statusColor.setColor(getResources().getColor(android.R.color.white));
            } else {
                statusColor.setIsHybrid(true);
                statusColor.setColor(getResources().getColor(R.color.c_FFCCCCCC));
            }
            return false;
        }
    }

    protected boolean onRightOptionsClick() {
        return true;
    }

    @Override
    protected void onToolBarItemClicked(View v) {
        int id = v.getId();
        if (id == R.id.iv_back_arrow) {
            finish();
        } else if (id == R.id.iv_right_options) {
            // The boolean returned by onRightOptionsClick is ignored.
            onRightOptionsClick();
        }
    }

    @Override
    public boolean isStatusBarLight() {
        return false;
    }
}

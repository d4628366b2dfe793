/*
 * Data-binding base page with a toolbar above the content. getContentView inflates the shared
 * frame and installs the toolbar as the support action bar. It then places the subclass's toolbar
 * view inside it and binds it to mToolbarContentBinding, calling initToolBar. Finally it inflates
 * and binds the main content into the container. Helper methods switch between a shadow and a thin
 * line under the toolbar.
 */
package com.youdao.baseapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.R;
import com.youdao.baseapp.utils.StatusBarUtil;

public abstract class NormalDBActivity<T extends ViewDataBinding,
        TB extends ViewDataBinding> extends BaseActivity {

    public T mContentBinding;
    protected TB mToolbarContentBinding;
    private View mViewShadowBelowToolbar;
    private View mViewLineBelowToolbar;

    @Override
    protected boolean isActivityImmersive(StatusBarUtil.StatusColor statusColor) {
        // Same choice as the frame variant: white when light mode is on, otherwise a resource
        // color, and always immersive.
        if (isStatusBarLightValid()) {
            statusColor.setIsHybrid(true);
            statusColor.setColor(getResources().getColor(android.R.color.white));
        } else {
            statusColor.setIsHybrid(true);
            statusColor.setColor(getResources().getColor(R.color.c_33000000));
        }
        return true;
    }

    @Override
    protected View getContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.bp_activity_normal, null);
        mToolBar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // In immersive mode, the toolbar grows by the status bar height and is padded at the top
        // by the same amount. The background then extends under the bar while the toolbar's
        // content sits below it.
        if (mImmersive) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            ViewGroup.LayoutParams params = mToolBar.getLayoutParams();
            params.height += statusBarHeight;
            mToolBar.setLayoutParams(params);
            mToolBar.setPadding(mToolBar.getPaddingLeft(), statusBarHeight, mToolBar.getPaddingRight(), mToolBar.getPaddingBottom());
        }
        setSupportActionBar(mToolBar);
        // toolbar 左右无边距
        mToolBar.setContentInsetsRelative(0, 0);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setToolBar supplies the view that fills the toolbar. It is bound before initToolBar
        // runs, so initToolBar can use mToolbarContentBinding. All of this happens inside
        // getContentView, which runs before initViews.
        View toolbarView = setToolBar();
        mToolBar.addView(toolbarView, params);
        mToolbarContentBinding = DataBindingUtil.bind(toolbarView);
        initToolBar();
        FrameLayout flContent = (FrameLayout) rootView.findViewById(R.id.fl_content_container);
        mViewShadowBelowToolbar = rootView.findViewById(R.id.view_shadow_below_toolbar);
        mViewLineBelowToolbar = rootView.findViewById(R.id.view_line_below_toolbar);
        View mainContentView = getLayoutInflater().inflate(getMainContentViewLayoutId(), null);
        mContentBinding = DataBindingUtil.bind(mainContentView);
        flContent.addView(mainContentView, 0, setMainContentViewParams());
        return rootView;
    }

    public FrameLayout.LayoutParams setMainContentViewParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Only the shadow is null-checked; the line view is assumed to exist whenever the shadow does.
     */
    public void showShadowBelowToolbar() {
        if (mViewShadowBelowToolbar != null) {
            mViewShadowBelowToolbar.setVisibility(View.VISIBLE);
            mViewLineBelowToolbar.setVisibility(View.GONE);
        }
    }

    public void hideShadowBelowToolbar() {
        if (mViewShadowBelowToolbar != null) {
            mViewShadowBelowToolbar.setVisibility(View.GONE);
            mViewLineBelowToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each view is checked separately, so this also works when only one of them is in the layout.
     */
    public void hideShadowAndLineBelowToolbar() {
        if (mViewShadowBelowToolbar != null) {
            mViewShadowBelowToolbar.setVisibility(View.GONE);
        }
        if (mViewLineBelowToolbar != null) {
            mViewLineBelowToolbar.setVisibility(View.GONE);
        }
    }

    public abstract int getMainContentViewLayoutId();

    @Override
    protected boolean initIntent() {
        return true;
    }

    @Override
    public boolean isStatusBarLight() {
        return true;
    }

}

/*
 * Data-binding base page with no toolbar. It inflates a frame layout, inserts the subclass's
 * layout into its content container and binds it to mContentBinding. The page is always immersive,
 * and its status bar color depends on light mode.
 */
package com.youdao.baseapp.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.R;
import com.youdao.baseapp.utils.StatusBarUtil;

public abstract class FrameNormalDBActivity<T extends ViewDataBinding> extends
        BaseActivity {


    protected T mContentBinding;

    @Override
    protected boolean initIntent() {
        return true;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initToolBarListener() {
    }

    @Override
    protected boolean isActivityImmersive(StatusBarUtil.StatusColor statusColor) {
        // isStatusBarLight returns true here, so BaseActivity has stored true before calling this
        // method; the white branch is taken unless a subclass overrides that. The other branch
        // uses a resource color.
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
        FrameLayout rootView = (FrameLayout) getLayoutInflater().inflate(R.layout.bp_activity_normal_frame, null);
        // mImmersive is already set by this point. The top padding grows by the status bar height
        // so content starts below the bar drawn over it.
        if (mImmersive) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop() + statusBarHeight, rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        //添加内容
        FrameLayout flContent = (FrameLayout) rootView.findViewById(R.id.fl_content_container);
        View mainContentView = getLayoutInflater().inflate(getMainContentViewLayoutId(), null);
        // The binding is ready before initViews runs.
        mContentBinding = DataBindingUtil.bind(mainContentView);
        // Index 0 puts the content beneath any other children that the container layout already
        // holds.
        flContent.addView(mainContentView, 0, setMainContentViewParams());
        return rootView;
    }

    public abstract int getMainContentViewLayoutId();

    public FrameLayout.LayoutParams setMainContentViewParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onToolBarItemClicked(View v) {
    }

    @Override
    protected View setToolBar() {
        return null;
    }

    @Override
    public boolean isStatusBarLight() {
        return true;
    }
}

/*
 * Base for data-binding activities that use the oral toolbar layout: it inflates that layout as
 * the toolbar, fills it from subclass hooks and routes its clicks. The back arrow finishes the
 * activity. The right button and the left text call onRightOptionsClick and onLeftBtClick, which
 * do nothing unless overridden. setLeftBtEnable swaps the back arrow for a text button at run
 * time.
 */
package com.youdao.oralsdk;

import android.os.Message;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.activity.NormalDBActivity;
import com.youdao.oralsdk.databinding.OralToolbarNormalContentBinding;

public abstract class OralNormalDBBaseActivity<T extends ViewDataBinding> extends NormalDBActivity<T, OralToolbarNormalContentBinding> {
    @Override
    protected View setToolBar() {
        return View.inflate(this, R.layout.oral_toolbar_normal_content, null);
    }

    @Override
    protected void initToolBar() {
        mToolbarContentBinding.getRoot().setBackgroundColor(0xffffffff);
        mToolbarContentBinding.btBackArrow.setImageResource(getResIdForBackArrow());
        mToolbarContentBinding.btRight.setVisibility(isVisibleForRightOptions() ? View.VISIBLE : View.GONE);
        // The title goes to both tvTitle and btLeftText, so the left text shows the title until
        // setLeftBtEnable replaces it.
        mToolbarContentBinding.tvTitle.setText(getTitleText());
        mToolbarContentBinding.btLeftText.setText(getTitleText());
    }

    protected abstract String getTitleText();

    protected int getResIdForBackArrow(){
        return R.drawable.oral_nac_back_ic;
    };

    @Override
    protected void initToolBarListener() {
        mToolbarContentBinding.btBackArrow.setOnClickListener(this);
        // The right button gets this activity as its listener only when isVisibleForRightOptions
        // is true, matching the visibility set in initToolBar.
        if (isVisibleForRightOptions()) mToolbarContentBinding.btRight.setOnClickListener(this);
        mToolbarContentBinding.btLeftText.setOnClickListener(this);
    }

    @Override
    protected void onToolBarItemClicked(View v) {
        int i = v.getId();
        if (i == R.id.bt_back_arrow) {
            finish();
        } else if (i == R.id.bt_right) {
            onRightOptionsClick();
        } else if (i == R.id.bt_left_text) {
            onLeftBtClick();
        }
    }

    protected void onLeftBtClick() {
    }

    protected boolean isVisibleForRightOptions() {
        return false;
    }

    protected void onRightOptionsClick() {
    }

    public void setRightBt(String btRightText, int color) {
        mToolbarContentBinding.btRight.setText(btRightText);
        mToolbarContentBinding.btRight.setTextColor(color);
    }

    public void setLeftBtEnable(boolean left, String str){
        if (left){
            mToolbarContentBinding.btLeftText.setVisibility(View.VISIBLE);
            mToolbarContentBinding.btBackArrow.setVisibility(View.GONE);
        }else {
            mToolbarContentBinding.btLeftText.setVisibility(View.GONE);
            mToolbarContentBinding.btBackArrow.setVisibility(View.VISIBLE);
        }
        // Text is set in both branches, so hiding the left text with a null or empty string still
        // overwrites the title that initToolBar copied there.
        mToolbarContentBinding.btLeftText.setText(str);
    }

    @Override
    protected void handleMessage(Message msg) {

    }
}

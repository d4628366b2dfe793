package com.youdao.luna.appbase.ui.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.luna.appbase.ui.mvp.contract.Presenter;
import com.youdao.luna.appbase.ui.mvvm.MvvmActivity;

/**
 * A view-binding screen with a presenter: createPresenter() runs before initView(), and the
 * presenter is held in mvpPresenter.
 */
public abstract class MvpActivity<VB extends ViewBinding, P extends Presenter<?>> extends MvvmActivity<VB> {

    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

}

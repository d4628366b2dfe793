/*
 * onCreateView builds the view through bind() and keeps the binding. onViewCreated then runs
 * initView() and initObserver(), so both hooks can use getBinding().
 */
package com.youdao.luna.appbase.ui.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.luna.appbase.ui.base.BaseFragment;

/**
 * A fragment built from a view binding: bind() makes its view, then initView() and
 * initObserver() run once the view is created.
 */
public abstract class MvvmFragment<VB extends ViewBinding> extends BaseFragment {

    private VB binding;

    protected abstract VB bind(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public VB getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bind must not return null, since getRoot() is called on its result right away.
        binding = bind(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, in this order, each time a new view is created.
        initView();
        initObserver();
    }

    protected void initView() {
    }

    protected void initObserver() {
    }
}

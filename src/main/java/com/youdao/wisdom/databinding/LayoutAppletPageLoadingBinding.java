/*
 * Declares the data-binding type for the applet page loading layout: four view fields set by the
 * protected constructor, plus static factory methods. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_applet_page_loading, and each bind overload
 * ends in ViewDataBinding.bind, with the non-deprecated forms supplying
 * DataBindingUtil.getDefaultComponent() as the component. Being abstract, it is always returned as
 * a concrete subclass, such as LayoutAppletPageLoadingBindingImpl, which fills the fields.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.ui.AppletIndexPageLoadingLayout;
import com.youdao.wisdom.widget.RoundImageView;

public abstract class LayoutAppletPageLoadingBinding extends ViewDataBinding {
  @NonNull
  public final AppletIndexPageLoadingLayout appletIndexPageLoading;

  @NonNull
  public final RoundImageView ivAppletIcon;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvAppletName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding; the subclass in this package passes 0.
   */
  protected LayoutAppletPageLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppletIndexPageLoadingLayout appletIndexPageLoading, RoundImageView ivAppletIcon,
      LottieAnimationView lavLoading, TextView tvAppletName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appletIndexPageLoading = appletIndexPageLoading;
    this.ivAppletIcon = ivAppletIcon;
    this.lavLoading = lavLoading;
    this.tvAppletName = tvAppletName;
  }

  @NonNull
  public static LayoutAppletPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppletPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument hands the caller the abstract type, while the object's actual
    // class is the subclass chosen through ViewDataBinding.
    return ViewDataBinding.<LayoutAppletPageLoadingBinding>inflateInternal(inflater, R.layout.layout_applet_page_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppletPageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppletPageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<LayoutAppletPageLoadingBinding>inflateInternal(inflater, R.layout.layout_applet_page_loading, null, false, component);
  }

  public static LayoutAppletPageLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppletPageLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAppletPageLoadingBinding)bind(component, view, R.layout.layout_applet_page_loading);
  }
}

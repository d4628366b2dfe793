/*
 * Gives typed access to the views of the custom_tab_indicator layout: a static image icon, a
 * Lottie animation view, a second image view and a text label. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads wrap an already inflated
 * tree. Calls that omit a component use DataBindingUtil.getDefaultComponent(), so the short and
 * long forms behave the same when the default is wanted.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.wisdom.R;

public abstract class CustomTabIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Unlike ivIcon, this is a LottieAnimationView and can play an animation resource rather than
   * only show an image.
   */
  @NonNull
  public final LottieAnimationView ivIconAd;

  @NonNull
  public final AppCompatImageView ivIconAdS;

  @NonNull
  public final TextView tvText;

  /**
   * Each of the four view references is stored once in a final field; the first three arguments
   * are passed straight to ViewDataBinding.
   */
  protected CustomTabIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivIcon, LottieAnimationView ivIconAd, AppCompatImageView ivIconAdS,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivIconAd = ivIconAd;
    this.ivIconAdS = ivIconAdS;
    this.tvText = tvText;
  }

  @NonNull
  public static CustomTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the inflated root is added to parent, so parent should be
    // non-null in that case.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CustomTabIndicatorBinding>inflateInternal(inflater, R.layout.custom_tab_indicator, parent, attachToParent, component);
  }

  @NonNull
  public static CustomTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a view hierarchy before
    // it is shown.
    return ViewDataBinding.<CustomTabIndicatorBinding>inflateInternal(inflater, R.layout.custom_tab_indicator, null, false, component);
  }

  public static CustomTabIndicatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomTabIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a ClassCastException if the view was not inflated from custom_tab_indicator,
    // because the library returns the binding type for that layout.
    return (CustomTabIndicatorBinding)bind(component, view, R.layout.custom_tab_indicator);
  }
}

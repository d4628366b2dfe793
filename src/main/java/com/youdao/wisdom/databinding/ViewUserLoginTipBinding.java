/*
 * Exposes the cancel, commit, content and title TextViews of the view_user_login_tip layout as
 * final fields of a data binding. Each inflate overload ends in ViewDataBinding.inflateInternal
 * and each bind overload ends in ViewDataBinding.bind, passing this layout's id. Callers who omit
 * a component get DataBindingUtil's default one.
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

import com.youdao.wisdom.R;

public abstract class ViewUserLoginTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Sets the four final view fields once; _localFieldCount passes to the base class, which sizes
   * its observable-field listeners from it.
   */
  protected ViewUserLoginTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvCommit, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewUserLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only if attachToRoot is true; when it is false, root
    // still provides layout params.
    return ViewDataBinding.<ViewUserLoginTipBinding>inflateInternal(inflater, R.layout.view_user_login_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserLoginTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserLoginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false the view comes back detached and without parent-based layout params.
    return ViewDataBinding.<ViewUserLoginTipBinding>inflateInternal(inflater, R.layout.view_user_login_tip, null, false, component);
  }

  public static ViewUserLoginTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserLoginTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Needed because ViewDataBinding.bind is declared to return the base type.
    return (ViewUserLoginTipBinding)bind(component, view, R.layout.view_user_login_tip);
  }
}

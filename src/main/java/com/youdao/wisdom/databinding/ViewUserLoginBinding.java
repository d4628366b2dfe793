/*
 * Gives typed access to the cancel and user-login TextViews of the view_user_login layout through
 * the data binding library. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads in ViewDataBinding.bind with this layout's id. The default component comes from
 * DataBindingUtil whenever none is passed.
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

public abstract class ViewUserLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUserLogin;

  /**
   * Takes the two views already found; _localFieldCount is forwarded so ViewDataBinding can track
   * that many observable fields.
   */
  protected ViewUserLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvUserLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvUserLogin = tvUserLogin;
  }

  @NonNull
  public static ViewUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal attaches the inflated layout to root only when attachToRoot is true and
    // returns its binding.
    return ViewDataBinding.<ViewUserLoginBinding>inflateInternal(inflater, R.layout.view_user_login, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and its XML root layout params are not
    // resolved.
    return ViewDataBinding.<ViewUserLoginBinding>inflateInternal(inflater, R.layout.view_user_login, null, false, component);
  }

  public static ViewUserLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns.
    return (ViewUserLoginBinding)bind(component, view, R.layout.view_user_login);
  }
}

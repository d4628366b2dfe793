/*
 * Gives typed access to the four TextViews of the view_unbind_supervision layout: cancel, commit,
 * content and title. All inflate overloads end in ViewDataBinding.inflateInternal and both bind
 * overloads in ViewDataBinding.bind, each with this layout's id. Overloads without a component use
 * DataBindingUtil's default one.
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

public abstract class ViewUnbindSupervisionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the four views already found by the library; _localFieldCount is forwarded so
   * ViewDataBinding can size its observable-field listeners.
   */
  protected ViewUnbindSupervisionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvCommit, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewUnbindSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnbindSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates into root, attaching only when attachToRoot is true, and returns
    // the binding created for the layout.
    return ViewDataBinding.<ViewUnbindSupervisionBinding>inflateInternal(inflater, R.layout.view_unbind_supervision, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUnbindSupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnbindSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the view is detached and its root XML layout params go
    // unresolved.
    return ViewDataBinding.<ViewUnbindSupervisionBinding>inflateInternal(inflater, R.layout.view_unbind_supervision, null, false, component);
  }

  public static ViewUnbindSupervisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUnbindSupervisionBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because ViewDataBinding.bind is declared to return the base type.
    return (ViewUnbindSupervisionBinding)bind(component, view, R.layout.view_unbind_supervision);
  }
}

/*
 * Exposes the ImageView and TextView of the view_supervision_parent_empty layout as final fields
 * of a data binding. The inflate overloads reach ViewDataBinding.inflateInternal and the bind
 * overloads reach ViewDataBinding.bind, each with this layout's id. The component-free overloads
 * forward DataBindingUtil's default component, so callers pick a component only through the
 * deprecated forms.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ViewSupervisionParentEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFirstText;

  /**
   * Stores views that are already found; _localFieldCount is passed on so the base class knows how
   * many observable fields it may listen to.
   */
  protected ViewSupervisionParentEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon, TextView tvFirstText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvFirstText = tvFirstText;
  }

  @NonNull
  public static ViewSupervisionParentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSupervisionParentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout goes into root only when attachToRoot is true; when it is false, root serves just
    // for layout params.
    return ViewDataBinding.<ViewSupervisionParentEmptyBinding>inflateInternal(inflater, R.layout.view_supervision_parent_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSupervisionParentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSupervisionParentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false yields a detached root view with no parent-derived layout params.
    return ViewDataBinding.<ViewSupervisionParentEmptyBinding>inflateInternal(inflater, R.layout.view_supervision_parent_empty, null, false, component);
  }

  public static ViewSupervisionParentEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSupervisionParentEmptyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library's bind returns.
    return (ViewSupervisionParentEmptyBinding)bind(component, view, R.layout.view_supervision_parent_empty);
  }
}

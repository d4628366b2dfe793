/*
 * Gives typed access to the ImageView and TextView of the view_query_trans_empty layout through
 * the data binding library. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout's id. Overloads without a component argument supply
 * DataBindingUtil's default component.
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

public abstract class ViewQueryTransEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFirstText;

  /**
   * Takes views that are already found; _localFieldCount goes unchanged to ViewDataBinding, which
   * sizes its observable-field listeners from it.
   */
  protected ViewQueryTransEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvFirstText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvFirstText = tvFirstText;
  }

  @NonNull
  public static ViewQueryTransEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQueryTransEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for it.
    return ViewDataBinding.<ViewQueryTransEmptyBinding>inflateInternal(inflater, R.layout.view_query_trans_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewQueryTransEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewQueryTransEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root stays unattached and its XML layout params have no container to be
    // resolved against.
    return ViewDataBinding.<ViewQueryTransEmptyBinding>inflateInternal(inflater, R.layout.view_query_trans_empty, null, false, component);
  }

  public static ViewQueryTransEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewQueryTransEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast.
    return (ViewQueryTransEmptyBinding)bind(component, view, R.layout.view_query_trans_empty);
  }
}

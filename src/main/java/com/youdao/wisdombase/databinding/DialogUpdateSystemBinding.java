/*
 * Gives typed access to the four views of the update-system dialog layout and creates that binding
 * by inflating or by binding an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_update_system, and the overloads without a
 * component pass DataBindingUtil's default. bind goes through the data binding mapper, which
 * checks the root tag "layout/dialog_update_system_0" before building
 * DialogUpdateSystemBindingImpl.
 */
package com.youdao.wisdombase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdombase.R;

public abstract class DialogUpdateSystemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Called by the concrete subclass with views it has already found; the fields are final and set
   * only here.
   */
  protected DialogUpdateSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceImg, TextView tvMsg, TextView tvOk, TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceImg = ivDeviceImg;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public static DialogUpdateSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this overload and the deprecated one produce the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUpdateSystemBinding>inflateInternal(inflater, R.layout.dialog_update_system, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<DialogUpdateSystemBinding>inflateInternal(inflater, R.layout.dialog_update_system, null, false, component);
  }

  public static DialogUpdateSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the mapper resolves this layout to a subclass of this type.
    return (DialogUpdateSystemBinding)bind(component, view, R.layout.dialog_update_system);
  }
}

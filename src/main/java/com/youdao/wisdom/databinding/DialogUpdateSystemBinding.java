/*
 * Abstract data-binding class for the dialog_update_system layout, exposing an image and three
 * text views as final fields. Every inflate and bind overload passes this layout's ID to
 * ViewDataBinding's inflateInternal or bind. When the caller gives no component, DataBindingUtil's
 * default component is used. The concrete subclass comes from the data-binding runtime, and the
 * casts rely on it matching this layout.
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
   * _localFieldCount is passed unchanged to the superclass.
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
    // Uses the component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged.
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
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<DialogUpdateSystemBinding>inflateInternal(inflater, R.layout.dialog_update_system, null, false, component);
  }

  public static DialogUpdateSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning this class's subclass for dialog_update_system.
    return (DialogUpdateSystemBinding)bind(component, view, R.layout.dialog_update_system);
  }
}

/*
 * Abstract data-binding class for the dialog_update_app layout, exposing an image, a content
 * container and three text views as final fields. Every inflate and bind overload passes this
 * layout's ID to ViewDataBinding's inflateInternal or bind. When the caller gives no component,
 * DataBindingUtil's default component is used. The concrete subclass comes from the data-binding
 * runtime, and the casts rely on it matching this layout.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class DialogUpdateAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceImg;

  /**
   * Has no counterpart in DialogUpdateSystemBinding, whose fields are otherwise the same.
   */
  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvUpdate;

  /**
   * _localFieldCount is passed unchanged to the superclass.
   */
  protected DialogUpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceImg, LinearLayout llContentContainer, TextView tvMsg, TextView tvOk,
      TextView tvUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceImg = ivDeviceImg;
    this.llContentContainer = llContentContainer;
    this.tvMsg = tvMsg;
    this.tvOk = tvOk;
    this.tvUpdate = tvUpdate;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the inflater unchanged.
    return ViewDataBinding.<DialogUpdateAppBinding>inflateInternal(inflater, R.layout.dialog_update_app, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching.
    return ViewDataBinding.<DialogUpdateAppBinding>inflateInternal(inflater, R.layout.dialog_update_app, null, false, component);
  }

  public static DialogUpdateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning this class's subclass for dialog_update_app.
    return (DialogUpdateAppBinding)bind(component, view, R.layout.dialog_update_app);
  }
}

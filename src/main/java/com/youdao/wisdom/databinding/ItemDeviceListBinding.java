/*
 * Declares the data-binding holder for the item_device_list row: a device icon, a choose icon,
 * title, subtitle, nickname and serial-number texts, and a divider. Subclasses such as
 * ItemDeviceListBindingImpl fill the fields through the protected constructor. The inflate
 * overloads pass this layout ID to ViewDataBinding.inflateInternal, and the bind overloads pass it
 * to ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ItemDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconDevice;

  /**
   * In ItemDeviceListBindingImpl this is the layout's root, taken from slot 0 of the mapped
   * bindings array, not a child view.
   */
  @NonNull
  public final RelativeLayout rlDevice;

  /**
   * Declared as an ImageView despite the tv prefix, and set from the view with ID
   * tv_choose_device.
   */
  @NonNull
  public final ImageView tvChooseDevice;

  @NonNull
  public final TextView tvNicknameDevice;

  @NonNull
  public final TextView tvSnDevice;

  @NonNull
  public final TextView tvSubtitleDevice;

  @NonNull
  public final TextView tvTitleDevice;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Subclasses must pass the views in exactly this parameter order. ItemDeviceListBindingImpl does
   * so by indexing its bindings array.
   */
  protected ItemDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconDevice, RelativeLayout rlDevice, ImageView tvChooseDevice,
      TextView tvNicknameDevice, TextView tvSnDevice, TextView tvSubtitleDevice,
      TextView tvTitleDevice, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconDevice = ivIconDevice;
    this.rlDevice = rlDevice;
    this.tvChooseDevice = tvChooseDevice;
    this.tvNicknameDevice = tvNicknameDevice;
    this.tvSnDevice = tvSnDevice;
    this.tvSubtitleDevice = tvSubtitleDevice;
    this.tvTitleDevice = tvTitleDevice;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's choices of parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates item_device_list and returns the binding it creates, typed through the
    // generic argument.
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, null, false, component);
  }

  public static ItemDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated item_device_list tree and casts the library's result to this type.
    return (ItemDeviceListBinding)bind(component, view, R.layout.item_device_list);
  }
}

/*
 * Declares the data-binding holder for the item_device_update_list row: a device image, the
 * current and new version texts, a product name, an update-content title and body, an update link
 * text, and a divider line. A subclass fills these fields through the protected constructor. The
 * inflate overloads pass this layout ID to ViewDataBinding.inflateInternal, and the bind overloads
 * pass it to ViewDataBinding.bind. Overloads that take no component use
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

public abstract class ItemDeviceUpdateListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceImg;

  /**
   * Held as a RelativeLayout, so RelativeLayout-specific layout params and methods can be used
   * without a cast.
   */
  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TextView tvDeviceNewVersion;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateContentTitle;

  @NonNull
  public final TextView tvUpdateUrl;

  /**
   * Typed only as View, so just the base View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Subclasses must pass the views in this exact parameter order, because each argument is
   * assigned to the field in the matching position.
   */
  protected ItemDeviceUpdateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceImg, RelativeLayout rlDevice, TextView tvDeviceNewVersion,
      TextView tvDeviceVersion, TextView tvProductName, TextView tvUpdateContent,
      TextView tvUpdateContentTitle, TextView tvUpdateUrl, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceImg = ivDeviceImg;
    this.rlDevice = rlDevice;
    this.tvDeviceNewVersion = tvDeviceNewVersion;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvProductName = tvProductName;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateContentTitle = tvUpdateContentTitle;
    this.tvUpdateUrl = tvUpdateUrl;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemDeviceUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component while keeping the caller's choices of parent and attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates item_device_update_list under the given parent, attaching it only if
    // attachToRoot is true, and returns the binding typed to this class.
    return ViewDataBinding.<ItemDeviceUpdateListBinding>inflateInternal(inflater, R.layout.item_device_update_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceUpdateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the parentless overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is neither attached nor given parent layout
    // params.
    return ViewDataBinding.<ItemDeviceUpdateListBinding>inflateInternal(inflater, R.layout.item_device_update_list, null, false, component);
  }

  public static ItemDeviceUpdateListBinding bind(@NonNull View view) {
    // Uses the default component for a view tree that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDeviceUpdateListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing item_device_update_list tree and casts the library's result to this type.
    return (ItemDeviceUpdateListBinding)bind(component, view, R.layout.item_device_update_list);
  }
}

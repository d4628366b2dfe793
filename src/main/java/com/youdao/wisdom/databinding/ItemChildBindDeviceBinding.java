/*
 * Declares the data-binding holder for item_child_bind_device and exposes a LinearLayout and two
 * TextViews as fields. The class is abstract, so every factory goes through ViewDataBinding with
 * the layout ID and gets back a concrete subclass. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ItemChildBindDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBindDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDevicePrefix;

  /**
   * Subclasses supply the three views found while mapping the layout, plus the number of
   * observable fields they track.
   */
  protected ItemChildBindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBindDevice, TextView tvDeviceName, TextView tvDevicePrefix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBindDevice = llBindDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDevicePrefix = tvDevicePrefix;
  }

  @NonNull
  public static ItemChildBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root and attach flag pass through unchanged; with attachToRoot true, the inflated view is
    // added to root.
    return ViewDataBinding.<ItemChildBindDeviceBinding>inflateInternal(inflater, R.layout.item_child_bind_device, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChildBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, since this overload passes no parent.
    return ViewDataBinding.<ItemChildBindDeviceBinding>inflateInternal(inflater, R.layout.item_child_bind_device, null, false, component);
  }

  public static ItemChildBindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildBindDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to create for the view, and the result is cast
    // back to this abstract type.
    return (ItemChildBindDeviceBinding)bind(component, view, R.layout.item_child_bind_device);
  }
}

/*
 * Gives typed access to the nine TextViews of the dialog_device_info layout: a title, a copy
 * action, and seven labels whose names refer to the app version, phone system, product name,
 * device serial, device version and two ids. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads hand an existing tree to
 * the library. Overloads without a component use DataBindingUtil.getDefaultComponent(), so the
 * short forms cover the usual calls.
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

public abstract class DialogDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAppVersion;

  /**
   * A TextView, so it can take a click listener as well as display text.
   */
  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDeviceSn;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvDeviceYid;

  @NonNull
  public final TextView tvPhoneSystem;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserYid;

  /**
   * Every one of the nine views is stored once in a final field; the leading arguments go to
   * ViewDataBinding unchanged.
   */
  protected DialogDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAppVersion, TextView tvCopy, TextView tvDeviceSn, TextView tvDeviceVersion,
      TextView tvDeviceYid, TextView tvPhoneSystem, TextView tvProductName, TextView tvTitle,
      TextView tvUserYid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAppVersion = tvAppVersion;
    this.tvCopy = tvCopy;
    this.tvDeviceSn = tvDeviceSn;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvDeviceYid = tvDeviceYid;
    this.tvPhoneSystem = tvPhoneSystem;
    this.tvProductName = tvProductName;
    this.tvTitle = tvTitle;
    this.tvUserYid = tvUserYid;
  }

  @NonNull
  public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root joins parent straight away, so a null parent must not
    // be combined with that flag.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogDeviceInfoBinding>inflateInternal(inflater, R.layout.dialog_device_info, parent, attachToParent, component);
  }

  @NonNull
  public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root: with no parent, layout params from the XML root are not applied
    // until the caller adds it somewhere.
    return ViewDataBinding.<DialogDeviceInfoBinding>inflateInternal(inflater, R.layout.dialog_device_info, null, false, component);
  }

  public static DialogDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, which fails unless the view was inflated from dialog_device_info, because
    // the library chooses the binding for that layout.
    return (DialogDeviceInfoBinding)bind(component, view, R.layout.dialog_device_info);
  }
}

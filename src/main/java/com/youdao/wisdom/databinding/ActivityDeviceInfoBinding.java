/*
 * Holds the eight views of the device-info layout as final public fields and offers static inflate
 * and bind methods that return this type. The non-deprecated overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_device_info. Deprecation warnings
 * from those calls are suppressed at class level.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Binding base for R.layout.activity_device_info. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {

  /**
   * Field order follows the spelling of the layout ids, and the constructor parameters use the
   * same order; ActivityDeviceInfoBindingImpl passes etDeviceName from slot 1 through tvUpdateNew
   * from slot 8.
   */
  @NonNull
  public final android.widget.EditText etDeviceName;

  @NonNull
  public final android.widget.ImageView ivDeviceImg;

  @NonNull
  public final android.widget.LinearLayout llDeviceAuthority;

  @NonNull
  public final android.widget.LinearLayout llDeviceSnContainer;

  @NonNull
  public final android.widget.LinearLayout llDeviceUpdateContainer;

  @NonNull
  public final android.widget.TextView tvDeviceDelete;

  @NonNull
  public final android.widget.TextView tvDeviceSn;

  @NonNull
  public final android.widget.TextView tvUpdateNew;

  /**
   * Each argument is stored unchanged after super. Three TextView parameters sit side by side, so
   * a swap in the subclass would not fail a cast: swapping slots 6 and 7 would put the
   * tv_device_sn view into tvDeviceDelete.
   */
  protected ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etDeviceName,
      android.widget.ImageView ivDeviceImg,
      android.widget.LinearLayout llDeviceAuthority,
      android.widget.LinearLayout llDeviceSnContainer,
      android.widget.LinearLayout llDeviceUpdateContainer,
      android.widget.TextView tvDeviceDelete,
      android.widget.TextView tvDeviceSn,
      android.widget.TextView tvUpdateNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDeviceName = etDeviceName;
    this.ivDeviceImg = ivDeviceImg;
    this.llDeviceAuthority = llDeviceAuthority;
    this.llDeviceSnContainer = llDeviceSnContainer;
    this.llDeviceUpdateContainer = llDeviceUpdateContainer;
    this.tvDeviceDelete = tvDeviceDelete;
    this.tvDeviceSn = tvDeviceSn;
    this.tvUpdateNew = tvUpdateNew;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, null, false, component);
  }

  public static ActivityDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that already exists, instead of inflating a new one.
    return (ActivityDeviceInfoBinding)bind(component, view, R.layout.activity_device_info);
  }
}

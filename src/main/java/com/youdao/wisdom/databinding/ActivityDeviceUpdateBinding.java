/*
 * Holds the fifteen views of the device-update layout as final public fields and provides static
 * inflate and bind methods that return this type for R.layout.activity_device_update. The fields
 * are set once, in constructor order, and never reassigned. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that call
 * ViewDataBinding.inflateInternal or bind. The class-level suppression covers those calls.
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
 * Binding base for R.layout.activity_device_update. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityDeviceUpdateBinding extends ViewDataBinding {

  /**
   * Fields are sorted by name, and the constructor takes the views in this same order.
   */
  @NonNull
  public final android.widget.ImageView ivVersionState;

  @NonNull
  public final com.youdao.baseapp.views.MultiStateView multiStateView;

  /**
   * Five RelativeLayout fields follow in a row. Because they share a type, an argument passed in
   * the wrong position still compiles and runs but binds the wrong view.
   */
  @NonNull
  public final android.widget.RelativeLayout rlUpdateContainer;

  @NonNull
  public final android.widget.RelativeLayout rlUpdateMethodContainer;

  @NonNull
  public final android.widget.RelativeLayout rlWordCardDataRecover;

  @NonNull
  public final android.widget.RelativeLayout rlWordCardLogGet;

  @NonNull
  public final android.widget.RelativeLayout rlWordCardSystemReset;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * Six TextView fields likewise sit together here, from tvCurrentVersion to tvVersionTip, with
   * the same risk of a silent swap.
   */
  @NonNull
  public final android.widget.TextView tvCurrentVersion;

  @NonNull
  public final android.widget.TextView tvNew;

  @NonNull
  public final android.widget.TextView tvNewVersion;

  @NonNull
  public final android.widget.TextView tvUpdateContent;

  @NonNull
  public final android.widget.TextView tvUpdateRightNow;

  @NonNull
  public final android.widget.TextView tvVersionTip;

  @NonNull
  public final android.view.View viewRedPoint;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observer slots from it; the
   * fifteen views are then stored unchanged.
   */
  protected ActivityDeviceUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivVersionState,
      com.youdao.baseapp.views.MultiStateView multiStateView,
      android.widget.RelativeLayout rlUpdateContainer,
      android.widget.RelativeLayout rlUpdateMethodContainer,
      android.widget.RelativeLayout rlWordCardDataRecover,
      android.widget.RelativeLayout rlWordCardLogGet,
      android.widget.RelativeLayout rlWordCardSystemReset,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      android.widget.TextView tvCurrentVersion,
      android.widget.TextView tvNew,
      android.widget.TextView tvNewVersion,
      android.widget.TextView tvUpdateContent,
      android.widget.TextView tvUpdateRightNow,
      android.widget.TextView tvVersionTip,
      android.view.View viewRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVersionState = ivVersionState;
    this.multiStateView = multiStateView;
    this.rlUpdateContainer = rlUpdateContainer;
    this.rlUpdateMethodContainer = rlUpdateMethodContainer;
    this.rlWordCardDataRecover = rlWordCardDataRecover;
    this.rlWordCardLogGet = rlWordCardLogGet;
    this.rlWordCardSystemReset = rlWordCardSystemReset;
    this.swipeRefresh = swipeRefresh;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNew = tvNew;
    this.tvNewVersion = tvNewVersion;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateRightNow = tvUpdateRightNow;
    this.tvVersionTip = tvVersionTip;
    this.viewRedPoint = viewRedPoint;
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.activity_device_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ActivityDeviceUpdateBinding>inflateInternal(inflater, R.layout.activity_device_update, null, false, component);
  }

  public static ActivityDeviceUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that is already inflated, instead of inflating a new one.
    return (ActivityDeviceUpdateBinding)bind(component, view, R.layout.activity_device_update);
  }
}

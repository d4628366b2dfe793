/*
 * Holds typed references to the two views of the activity_device_update_list layout, a
 * MultiStateView and a RecyclerView, on top of the data binding ViewDataBinding base. Every
 * inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.activity_device_update_list. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() instead. A concrete subclass fills the two fields through
 * the protected constructor.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public abstract class ActivityDeviceUpdateListBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Called by the subclass once the views are mapped; _localFieldCount is the number of observable
   * fields that subclass tracks, 0 for the implementation here.
   */
  protected ActivityDeviceUpdateListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiStateView multiStateView, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.rvContent = rvContent;
  }

  @NonNull
  public static ActivityDeviceUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component filled in so
    // callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; attachToRoot is passed through
    // unchanged.
    return ViewDataBinding.<ActivityDeviceUpdateListBinding>inflateInternal(inflater, R.layout.activity_device_update_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceUpdateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityDeviceUpdateListBinding>inflateInternal(inflater, R.layout.activity_device_update_list, null, false, component);
  }

  public static ActivityDeviceUpdateListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceUpdateListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding for the given
    // layout id.
    return (ActivityDeviceUpdateListBinding)bind(component, view, R.layout.activity_device_update_list);
  }
}

/*
 * Abstract data-binding class for the dialog_integral_system_account_switch layout, exposing its
 * MultiStateView and RecyclerView as final fields. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's ID. When the caller gives no
 * component, DataBindingUtil's default component is used. The concrete subclass comes from the
 * data-binding runtime, and each cast on a result relies on it returning the binding registered
 * for this layout ID.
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

public abstract class DialogIntegralSystemAccountSwitchBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is handed
   * unchanged to the superclass.
   */
  protected DialogIntegralSystemAccountSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiStateView multiView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogIntegralSystemAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component set app-wide through DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIntegralSystemAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns its binding; root and attachToRoot go to the inflater
    // unchanged.
    return ViewDataBinding.<DialogIntegralSystemAccountSwitchBinding>inflateInternal(inflater, R.layout.dialog_integral_system_account_switch, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIntegralSystemAccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIntegralSystemAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent and no attaching.
    return ViewDataBinding.<DialogIntegralSystemAccountSwitchBinding>inflateInternal(inflater, R.layout.dialog_integral_system_account_switch, null, false, component);
  }

  public static DialogIntegralSystemAccountSwitchBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIntegralSystemAccountSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning this class's subclass for this layout ID.
    return (DialogIntegralSystemAccountSwitchBinding)bind(component, view, R.layout.dialog_integral_system_account_switch);
  }
}

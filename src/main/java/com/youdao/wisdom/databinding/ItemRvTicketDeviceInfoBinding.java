/*
 * Holds typed references to the three views of the ticket device info item: ivDeviceImg, tvSn and
 * viewLine. Instances come from the static inflate or bind factories, which pass
 * R.layout.item_rv_ticket_device_info to ViewDataBinding. The library builds the concrete binding
 * and supplies those views to the protected constructor. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemRvTicketDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeviceImg;

  @NonNull
  public final TextView tvSn;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores the three views by position. Swapping the arguments changes which view each field
   * refers to, and any view passes as viewLine.
   */
  protected ItemRvTicketDeviceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDeviceImg, TextView tvSn, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceImg = ivDeviceImg;
    this.tvSn = tvSn;
    this.viewLine = viewLine;
  }

  /**
   * Inflates under the given parent with the default component; attachToRoot decides whether the
   * new view is added to root.
   */
  @NonNull
  public static ItemRvTicketDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end in a call here or in the two-argument deprecated form, both of which
   * name the device info layout.
   */
  @Deprecated
  @NonNull
  public static ItemRvTicketDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRvTicketDeviceInfoBinding>inflateInternal(inflater, R.layout.item_rv_ticket_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvTicketDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is passed, so the root's layout_* attributes are left unresolved
    // until the view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRvTicketDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRvTicketDeviceInfoBinding>inflateInternal(inflater, R.layout.item_rv_ticket_device_info, null, false, component);
  }

  /**
   * Wraps an already inflated device info view using the default component.
   */
  public static ItemRvTicketDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvTicketDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is this type.
    return (ItemRvTicketDeviceInfoBinding)bind(component, view, R.layout.item_rv_ticket_device_info);
  }
}

/*
 * Holds typed references to the two views of the ticket vendor info item, the tvVendor text and
 * the plain View viewLine. The static inflate and bind factories pass
 * R.layout.item_rv_ticket_vendor_info to ViewDataBinding. The library builds the concrete binding
 * and passes these views to the protected constructor. Component-free overloads use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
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

public abstract class ItemRvTicketVendorInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvVendor;

  /**
   * Declared as plain View, so no widget-specific methods are exposed through it.
   */
  @NonNull
  public final View viewLine;

  /**
   * The fields are final and set once here, so the binding always refers to the views it was built
   * with.
   */
  protected ItemRvTicketVendorInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvVendor, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVendor = tvVendor;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ItemRvTicketVendorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRvTicketVendorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the vendor layout and returns the binding ViewDataBinding builds for it, cast to
    // this type.
    return ViewDataBinding.<ItemRvTicketVendorInfoBinding>inflateInternal(inflater, R.layout.item_rv_ticket_vendor_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvTicketVendorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRvTicketVendorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRvTicketVendorInfoBinding>inflateInternal(inflater, R.layout.item_rv_ticket_vendor_info, null, false, component);
  }

  /**
   * Binds an already inflated vendor view using the default component.
   */
  public static ItemRvTicketVendorInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvTicketVendorInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for view against the vendor layout id.
    return (ItemRvTicketVendorInfoBinding)bind(component, view, R.layout.item_rv_ticket_vendor_info);
  }
}

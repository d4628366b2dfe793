/*
 * Abstract binding for item_rv_authority_management that holds two text views, content and switch,
 * and a plain View icon. Instances come from the inflate overloads or from bind. Each inflate
 * overload passes that layout id to ViewDataBinding.inflateInternal, using DataBindingUtil's
 * default component when none is supplied. The overloads without a parent inflate with a null root
 * and no attachment. bind works on an already inflated view and casts what the base-class bind
 * returns.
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

public abstract class ItemRvAuthorityManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final View viewIcon;

  /**
   * _localFieldCount goes to the base class unchanged, and the three views are fixed in public
   * final fields from here on.
   */
  protected ItemRvAuthorityManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvSwitch, View viewIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvSwitch = tvSwitch;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public static ItemRvAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this overload and the other component-free ones are the
    // ones not marked @Deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has effect only when root is non-null; otherwise the view is returned on its
    // own.
    return ViewDataBinding.<ItemRvAuthorityManagementBinding>inflateInternal(inflater, R.layout.item_rv_authority_management, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: null parent and attachToRoot false.
    return ViewDataBinding.<ItemRvAuthorityManagementBinding>inflateInternal(inflater, R.layout.item_rv_authority_management, null, false, component);
  }

  public static ItemRvAuthorityManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvAuthorityManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type relies on the base bind resolving a binding for this layout id.
    return (ItemRvAuthorityManagementBinding)bind(component, view, R.layout.item_rv_authority_management);
  }
}

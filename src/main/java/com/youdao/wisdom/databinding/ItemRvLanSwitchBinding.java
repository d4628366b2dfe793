/*
 * Wraps the item_rv_lan_switch layout, exposing its TextView and a plain View through two final
 * fields set in the protected constructor. Instances come only from the static inflate and bind
 * methods. Those without a component argument use DataBindingUtil's default component and forward
 * to the ones that call ViewDataBinding with this layout's id.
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

public abstract class ItemRvLanSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View viewChooseIcon;

  /**
   * The base constructor runs first; the two views are then stored and never reassigned.
   */
  protected ItemRvLanSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, View viewChooseIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.viewChooseIcon = viewChooseIcon;
  }

  @NonNull
  public static ItemRvLanSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvLanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot follow normal LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvLanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path reaches this call or the two-argument one, both fixed to
    // item_rv_lan_switch.
    return ViewDataBinding.<ItemRvLanSwitchBinding>inflateInternal(inflater, R.layout.item_rv_lan_switch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRvLanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRvLanSwitchBinding>inflateInternal(inflater, R.layout.item_rv_lan_switch, null, false, component);
  }

  public static ItemRvLanSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvLanSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view inflated from item_rv_lan_switch; the result is cast to this class without
    // a further check.
    return (ItemRvLanSwitchBinding)bind(component, view, R.layout.item_rv_lan_switch);
  }
}

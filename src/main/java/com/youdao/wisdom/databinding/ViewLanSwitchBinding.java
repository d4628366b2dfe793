/*
 * Exposes the view_lan_switch data-binding layout as typed fields on top of ViewDataBinding: a
 * RecyclerView, a title text and an ImageView named viewClose. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in the
 * library's bind. The shorter overloads pass DataBindingUtil.getDefaultComponent() as the
 * component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.wisdom.R;

public abstract class ViewLanSwitchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewClose;

  /**
   * Fields are final and set once from the views the library hands over. The first three arguments
   * pass to ViewDataBinding unchanged.
   */
  protected ViewLanSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent, TextView tvTitle, ImageView viewClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.viewClose = viewClose;
  }

  @NonNull
  public static ViewLanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLanSwitchBinding>inflateInternal(inflater, R.layout.view_lan_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLanSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters
    // until the caller adds it somewhere.
    return ViewDataBinding.<ViewLanSwitchBinding>inflateInternal(inflater, R.layout.view_lan_switch, null, false, component);
  }

  @NonNull
  public static ViewLanSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLanSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result for the view_lan_switch layout id to this type.
    return (ViewLanSwitchBinding)bind(component, view, R.layout.view_lan_switch);
  }
}

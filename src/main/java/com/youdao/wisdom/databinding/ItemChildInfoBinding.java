/*
 * Declares the data-binding holder for the item_child_info layout, which exposes one nickname text
 * view. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout ID, and
 * every bind overload ends in ViewDataBinding.bind, so the data-binding library creates the
 * concrete subclass that fills the field. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ItemChildInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChildNickname;

  /**
   * Only subclasses call this. _localFieldCount is handed unchanged to ViewDataBinding as the
   * number of observable fields the subclass tracks.
   */
  protected ItemChildInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChildNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChildNickname = tvChildNickname;
  }

  @NonNull
  public static ItemChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers that have no custom component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChildInfoBinding>inflateInternal(inflater, R.layout.item_child_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<ItemChildInfoBinding>inflateInternal(inflater, R.layout.item_child_info, null, false, component);
  }

  public static ItemChildInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree that was already inflated from item_child_info, and casts the library's result
    // to this type.
    return (ItemChildInfoBinding)bind(component, view, R.layout.item_child_info);
  }
}

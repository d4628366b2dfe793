/*
 * Exposes the single TextView tvContent of the supervision login item layout. Instances come from
 * the static inflate or bind factories, which pass R.layout.item_supervision_login to
 * ViewDataBinding. The library builds the concrete binding and supplies tvContent to the protected
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class ItemSupervisionLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
   * tvContent is stored once and never reassigned.
   */
  protected ItemSupervisionLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }

  /**
   * Inflates under root with the default component; the view is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ItemSupervisionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSupervisionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Common inflate path that names the supervision login layout.
    return ViewDataBinding.<ItemSupervisionLoginBinding>inflateInternal(inflater, R.layout.item_supervision_login, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupervisionLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve layout parameters against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSupervisionLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSupervisionLoginBinding>inflateInternal(inflater, R.layout.item_supervision_login, null, false, component);
  }

  /**
   * Binds an existing supervision login view using the default component.
   */
  public static ItemSupervisionLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupervisionLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding ViewDataBinding returns for this layout id.
    return (ItemSupervisionLoginBinding)bind(component, view, R.layout.item_supervision_login);
  }
}

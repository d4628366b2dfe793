/*
 * Abstract binding that exposes the two text views, account and points, of item_rv_accounts. The
 * four inflate overloads all end in ViewDataBinding.inflateInternal with that layout id. The
 * overloads without a component pass DataBindingUtil's default one. Those without a parent use a
 * null root and attachToRoot false. bind works on a view that is already inflated, through the
 * base-class bind, and casts the result.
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

public abstract class ItemRvAccountsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPoints;

  /**
   * The two views are stored as given in public final fields, and _localFieldCount goes to the
   * base class.
   */
  protected ItemRvAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAccount, TextView tvPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccount = tvAccount;
    this.tvPoints = tvPoints;
  }

  @NonNull
  public static ItemRvAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers don't have to choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRvAccountsBinding>inflateInternal(inflater, R.layout.item_rv_accounts, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the new view is left unattached, and the root's layout-params attributes
    // are not applied.
    return ViewDataBinding.<ItemRvAccountsBinding>inflateInternal(inflater, R.layout.item_rv_accounts, null, false, component);
  }

  public static ItemRvAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvAccountsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind for this layout is cast to ItemRvAccountsBinding.
    return (ItemRvAccountsBinding)bind(component, view, R.layout.item_rv_accounts);
  }
}

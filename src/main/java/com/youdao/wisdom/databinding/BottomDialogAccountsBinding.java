/*
 * Gives typed access to the views of the bottom_dialog_accounts layout: a RecyclerView for the
 * list content, a close view and a title TextView. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload hands an existing
 * view tree to the data binding library. The overloads without a component argument fill it in
 * from DataBindingUtil.getDefaultComponent(), so both paths reach the same inflation or binding
 * code.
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
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.wisdom.R;

public abstract class BottomDialogAccountsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View tvClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three views are stored as given in final fields; the remaining arguments go unchanged to
   * ViewDataBinding.
   */
  protected BottomDialogAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvContent, View tvClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static BottomDialogAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BottomDialogAccountsBinding>inflateInternal(inflater, R.layout.bottom_dialog_accounts, parent, attachToParent, component);
  }

  @NonNull
  public static BottomDialogAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root comes back detached, and layout params
    // from the XML root are not applied until the caller adds it to a parent.
    return ViewDataBinding.<BottomDialogAccountsBinding>inflateInternal(inflater, R.layout.bottom_dialog_accounts, null, false, component);
  }

  public static BottomDialogAccountsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogAccountsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view tree inflated from bottom_dialog_accounts, since the library
    // chooses the binding type by that layout id.
    return (BottomDialogAccountsBinding)bind(component, view, R.layout.bottom_dialog_accounts);
  }
}

/*
 * Abstract data-binding type for the dialog_permission_storage layout, holding its three TextViews
 * as fields. The static inflate and bind methods pass the layout id to ViewDataBinding's helpers.
 * Those ask the mappers, and DataBinderMapperImpl returns a DialogPermissionStorageBindingImpl
 * when the view's tag matches. The overloads without a component use DataBindingUtil's default
 * one.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.ydshare.R;

public abstract class DialogPermissionStorageBinding extends ViewDataBinding {
  @NonNull
  public final TextView sharePermissionDialogCancel;

  @NonNull
  public final TextView sharePermissionDialogSetting;

  @NonNull
  public final TextView sharePermissionTitle;

  /**
   * The subclass supplies the views and the count of observable fields it tracks, which goes on to
   * ViewDataBinding.
   */
  protected DialogPermissionStorageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView sharePermissionDialogCancel,
      TextView sharePermissionDialogSetting, TextView sharePermissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sharePermissionDialogCancel = sharePermissionDialogCancel;
    this.sharePermissionDialogSetting = sharePermissionDialogSetting;
    this.sharePermissionTitle = sharePermissionTitle;
  }

  @NonNull
  public static DialogPermissionStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what the mapper switches on to build the concrete class.
    return ViewDataBinding.<DialogPermissionStorageBinding>inflateInternal(inflater, R.layout.dialog_permission_storage, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPermissionStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPermissionStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving placement to the caller.
    return ViewDataBinding.<DialogPermissionStorageBinding>inflateInternal(inflater, R.layout.dialog_permission_storage, null, false, component);
  }

  public static DialogPermissionStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPermissionStorageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the mapper maps this layout id to DialogPermissionStorageBindingImpl;
    // a wrong tag on the view makes it throw IllegalArgumentException.
    return (DialogPermissionStorageBinding)bind(component, view, R.layout.dialog_permission_storage);
  }
}

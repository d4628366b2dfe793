/*
 * Declares the typed view fields of the view_identity_modify data-binding layout on top of
 * ViewDataBinding: a RecyclerView, title, subtitle, cancel and commit texts, and a viewOccupy
 * view. Every inflate and bind overload funnels into the library's inflateInternal or bind with
 * this layout id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so instances come only from those
 * library calls.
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

public abstract class ViewIdentityModifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvIdentity;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewOccupy;

  /**
   * The views are passed in by the binding library. The three leading arguments are handed to
   * ViewDataBinding unchanged, and each field is assigned once.
   */
  protected ViewIdentityModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvIdentity, TextView tvCancel, TextView tvCommit, TextView tvSubtitle,
      TextView tvTitle, View viewOccupy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIdentity = rvIdentity;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewOccupy = viewOccupy;
  }

  @NonNull
  public static ViewIdentityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default component, so any component set through
    // DataBindingUtil applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIdentityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewIdentityModifyBinding>inflateInternal(inflater, R.layout.view_identity_modify, root, attachToRoot, component);
  }

  @NonNull
  public static ViewIdentityModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIdentityModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewIdentityModifyBinding>inflateInternal(inflater, R.layout.view_identity_modify, null, false, component);
  }

  @NonNull
  public static ViewIdentityModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewIdentityModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general ViewDataBinding for the layout id, and the cast narrows
    // it to this type.
    return (ViewIdentityModifyBinding)bind(component, view, R.layout.view_identity_modify);
  }
}

/*
 * Gives typed access to the views of the dialog_child_disclaim layout: a title, a content view,
 * and cancel and commit TextViews. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id. Every bind overload passes an existing view to the library for the same id.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(), so callers
 * rarely need the deprecated forms.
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
import com.youdao.wisdom.base.richtext.YTextView;

public abstract class DialogChildDisclaimBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  /**
   * Typed as YTextView from the base.richtext package, not as plain TextView like the other three
   * fields, so callers get that class's methods without casting.
   */
  @NonNull
  public final YTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the four view references once in final fields; the leading three arguments go unchanged
   * to ViewDataBinding.
   */
  protected DialogChildDisclaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvCommit, YTextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogChildDisclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the root is added to parent and the returned binding's root
    // already sits in the hierarchy.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChildDisclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogChildDisclaimBinding>inflateInternal(inflater, R.layout.dialog_child_disclaim, parent, attachToParent, component);
  }

  @NonNull
  public static DialogChildDisclaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChildDisclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: there is no parent, so nothing is attached and the caller places the
    // root itself.
    return ViewDataBinding.<DialogChildDisclaimBinding>inflateInternal(inflater, R.layout.dialog_child_disclaim, null, false, component);
  }

  public static DialogChildDisclaimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChildDisclaimBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from dialog_child_disclaim, because the library
    // chooses the binding by that layout id.
    return (DialogChildDisclaimBinding)bind(component, view, R.layout.dialog_child_disclaim);
  }
}

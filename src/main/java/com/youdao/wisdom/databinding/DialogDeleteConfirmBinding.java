/*
 * Gives typed access to the views of the dialog_delete_confirm layout: a title, three content
 * views, and cancel and commit TextViews. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads pass an existing view to
 * the library for the same id. Omitting a component makes them use
 * DataBindingUtil.getDefaultComponent(), which keeps the deprecated component forms optional.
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

public abstract class DialogDeleteConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  /**
   * The three content fields are typed as YTextView from the base.richtext package rather than
   * TextView, so callers can use that class's methods on each one without casting.
   */
  @NonNull
  public final YTextView tvContent1;

  @NonNull
  public final YTextView tvContent2;

  @NonNull
  public final YTextView tvContent3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each of the six views is kept in its own final field; the first three arguments go directly to
   * ViewDataBinding.
   */
  protected DialogDeleteConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvCommit, YTextView tvContent1, YTextView tvContent2,
      YTextView tvContent3, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent, so parent must be non-null in that
    // case.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteConfirmBinding>inflateInternal(inflater, R.layout.dialog_delete_confirm, parent, attachToParent, component);
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned unattached and without parent layout params.
    return ViewDataBinding.<DialogDeleteConfirmBinding>inflateInternal(inflater, R.layout.dialog_delete_confirm, null, false, component);
  }

  public static DialogDeleteConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view tree from dialog_delete_confirm, because the library selects the
    // binding class by that layout id.
    return (DialogDeleteConfirmBinding)bind(component, view, R.layout.dialog_delete_confirm);
  }
}

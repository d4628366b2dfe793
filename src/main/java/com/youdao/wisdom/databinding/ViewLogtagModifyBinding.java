/*
 * Declares the typed views of the view_logtag_modify data-binding layout on top of
 * ViewDataBinding: a RecyclerView named rvLogtag, title, subtitle, cancel and commit texts, and a
 * viewOccupy view. Its inflate and bind overloads all route to the library with this layout id.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). Being
 * abstract, the class is instantiated only through those library calls.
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

public abstract class ViewLogtagModifyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLogtag;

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
   * Receives the views from the binding library. The first three arguments pass to ViewDataBinding
   * unchanged, and each field is assigned exactly once.
   */
  protected ViewLogtagModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLogtag, TextView tvCancel, TextView tvCommit, TextView tvSubtitle,
      TextView tvTitle, View viewOccupy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLogtag = rvLogtag;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewOccupy = viewOccupy;
  }

  @NonNull
  public static ViewLogtagModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLogtagModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded, so when it is true and root is non-null, the view is added to
    // root during inflation.
    return ViewDataBinding.<ViewLogtagModifyBinding>inflateInternal(inflater, R.layout.view_logtag_modify, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLogtagModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLogtagModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLogtagModifyBinding>inflateInternal(inflater, R.layout.view_logtag_modify, null, false, component);
  }

  @NonNull
  public static ViewLogtagModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLogtagModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general ViewDataBinding result to this class.
    return (ViewLogtagModifyBinding)bind(component, view, R.layout.view_logtag_modify);
  }
}

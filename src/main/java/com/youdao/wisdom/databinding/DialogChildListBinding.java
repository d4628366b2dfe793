/*
 * Gives typed access to the views of the dialog_child_list layout: a title, a scroll view, a
 * container LinearLayout, and a LinearLayout with a TextView labelled by its name as a new-child
 * entry. The inflate overloads resolve to ViewDataBinding.inflateInternal with that layout id. The
 * bind overloads wrap a tree that already exists. Forms without a component fall back to
 * DataBindingUtil.getDefaultComponent(), so the short overloads are the usual entry points.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class DialogChildListBinding extends ViewDataBinding {
  /**
   * A LinearLayout, so any views added to it are stacked in the orientation that the layout
   * defines.
   */
  @NonNull
  public final LinearLayout llChildAccountContainer;

  @NonNull
  public final LinearLayout llNewChild;

  /**
   * A ScrollView can hold only one direct child, so any scrolling content must sit inside that
   * single child.
   */
  @NonNull
  public final ScrollView svContentContainer;

  @NonNull
  public final TextView tvNewChild;

  @NonNull
  public final TextView tvTitle;

  /**
   * The five views are kept in final fields and cannot be reassigned; the first three arguments
   * pass straight through to ViewDataBinding.
   */
  protected DialogChildListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChildAccountContainer, LinearLayout llNewChild, ScrollView svContentContainer,
      TextView tvNewChild, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llChildAccountContainer = llChildAccountContainer;
    this.llNewChild = llNewChild;
    this.svContentContainer = svContentContainer;
    this.tvNewChild = tvNewChild;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the root is added to parent; when it is false, parent only
    // supplies layout params.
    return ViewDataBinding.<DialogChildListBinding>inflateInternal(inflater, R.layout.dialog_child_list, parent, attachToParent, component);
  }

  @NonNull
  public static DialogChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and has no parent layout
    // params yet.
    return ViewDataBinding.<DialogChildListBinding>inflateInternal(inflater, R.layout.dialog_child_list, null, false, component);
  }

  public static DialogChildListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChildListBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from any other layout makes this cast fail, because the library maps the binding type
    // from dialog_child_list.
    return (DialogChildListBinding)bind(component, view, R.layout.dialog_child_list);
  }
}

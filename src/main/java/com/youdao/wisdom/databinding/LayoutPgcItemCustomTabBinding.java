/*
 * Gives typed access to the single text view of an item tab layout through the data binding
 * library. The overloads without a component pass DataBindingUtil's default one to their
 * deprecated Object-typed counterparts, which inflate or bind R.layout.layout_pgc_item_custom_tab
 * through ViewDataBinding. The class is abstract, so callers get a concrete subclass built by
 * those helpers.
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

public abstract class LayoutPgcItemCustomTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  protected LayoutPgcItemCustomTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvText) {
    // The base class receives the component, the root and the number of observable local fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static LayoutPgcItemCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view joins root; when it is false, root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutPgcItemCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPgcItemCustomTabBinding>inflateInternal(inflater, R.layout.layout_pgc_item_custom_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPgcItemCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutPgcItemCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<LayoutPgcItemCustomTabBinding>inflateInternal(inflater, R.layout.layout_pgc_item_custom_tab, null, false, component);
  }

  @NonNull
  public static LayoutPgcItemCustomTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutPgcItemCustomTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library creating this binding type for the given layout id, so view
    // must be that layout's root.
    return (LayoutPgcItemCustomTabBinding)bind(component, view, R.layout.layout_pgc_item_custom_tab);
  }
}

/*
 * Gives typed access to a custom tab's text, indicator and red-point views through the data
 * binding library. Each overload without a component passes DataBindingUtil's default component to
 * a deprecated Object-typed overload, which hands R.layout.layout_pgc_custom_tab to the
 * ViewDataBinding helpers. The class is abstract, so callers receive a concrete subclass returned
 * by those helpers, and its constructor sets the three view fields once.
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

public abstract class LayoutPgcCustomTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vIndicator;

  @NonNull
  public final View vRedPoint;

  protected LayoutPgcCustomTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvText, View vIndicator, View vRedPoint) {
    // The base class receives the component, the root and the number of observable local fields
    // this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
    this.vIndicator = vIndicator;
    this.vRedPoint = vRedPoint;
  }

  @NonNull
  public static LayoutPgcCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, a non-null root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutPgcCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPgcCustomTabBinding>inflateInternal(inflater, R.layout.layout_pgc_custom_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPgcCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutPgcCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the new view detached and without parent-derived layout parameters, so
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<LayoutPgcCustomTabBinding>inflateInternal(inflater, R.layout.layout_pgc_custom_tab, null, false, component);
  }

  @NonNull
  public static LayoutPgcCustomTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutPgcCustomTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create, so view is expected to be the root
    // of this layout for the cast to hold.
    return (LayoutPgcCustomTabBinding)bind(component, view, R.layout.layout_pgc_custom_tab);
  }
}

/*
 * Data-binding class for the menu panel popup. It exposes a close icon, a toolbar RelativeLayout,
 * a title, and two included menu items held as nested LayoutMenuItemBinding objects. The class is
 * abstract: inflate and bind pass this layout's id to ViewDataBinding's inflateInternal and bind,
 * which create the instance, and the result is then cast. Overloads without a component argument
 * use DataBindingUtil's default component, and the overloads that take one are deprecated.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class LayoutMenuPanelPopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Included layouts are kept as their own bindings, so menuItem0.ivMenuIcon reaches the first
   * item's icon without a separate lookup.
   */
  @NonNull
  public final LayoutMenuItemBinding menuItem0;

  @NonNull
  public final LayoutMenuItemBinding menuItem1;

  @NonNull
  public final RelativeLayout rlMenuPanelToolbar;

  @NonNull
  public final TextView tvTitle;

  protected LayoutMenuPanelPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, LayoutMenuItemBinding menuItem0, LayoutMenuItemBinding menuItem1,
      RelativeLayout rlMenuPanelToolbar, TextView tvTitle) {
    // The component, root and local field count go to ViewDataBinding unchanged; the view fields
    // are assigned only after the superclass constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.menuItem0 = menuItem0;
    this.menuItem1 = menuItem1;
    this.rlMenuPanelToolbar = rlMenuPanelToolbar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutMenuPanelPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with DataBindingUtil's default component, so both
    // paths share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuPanelPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what lets the data binding library pick the implementation that
    // matches this layout.
    return ViewDataBinding.<LayoutMenuPanelPopBinding>inflateInternal(inflater, R.layout.layout_menu_panel_pop, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuPanelPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuPanelPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<LayoutMenuPanelPopBinding>inflateInternal(inflater, R.layout.layout_menu_panel_pop, null, false, component);
  }

  public static LayoutMenuPanelPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuPanelPopBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind is given this layout's id and returns a general
    // ViewDataBinding, which is why the result is cast to this type.
    return (LayoutMenuPanelPopBinding)bind(component, view, R.layout.layout_menu_panel_pop);
  }
}

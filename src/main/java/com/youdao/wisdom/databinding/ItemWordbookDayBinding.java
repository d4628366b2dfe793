/*
 * Declares typed view fields for R.layout.item_wordbook_day and the static inflate and bind entry
 * points for it. Calls without a component add DataBindingUtil.getDefaultComponent() and forward
 * to the deprecated forms. Those pass the layout id to inflateInternal or to the superclass bind
 * and cast the result to this type. The protected constructor receives the three views from the
 * concrete binding and keeps them in final fields.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Binding base for R.layout.item_wordbook_day. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ItemWordbookDayBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.CheckBox ivWordChoose;

  @NonNull
  public final android.widget.LinearLayout llDayContainer;

  @NonNull
  public final android.widget.TextView tvDay;

  /**
   * _localFieldCount sizes the observed-field table in ViewDataBinding; ItemWordbookDayBindingImpl
   * passes 0.
   */
  protected ItemWordbookDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox ivWordChoose,
      android.widget.LinearLayout llDayContainer,
      android.widget.TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWordChoose = ivWordChoose;
    this.llDayContainer = llDayContainer;
    this.tvDay = tvDay;
  }

  @NonNull
  public static ItemWordbookDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordbookDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout parameters.
    return ViewDataBinding.<ItemWordbookDayBinding>inflateInternal(inflater, R.layout.item_wordbook_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWordbookDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordbookDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent leaves the inflated root detached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemWordbookDayBinding>inflateInternal(inflater, R.layout.item_wordbook_day, null, false, component);
  }

  public static ItemWordbookDayBinding bind(@NonNull View view) {
    // Use on a tree already inflated from item_wordbook_day; the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordbookDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed by this layout's id; the general result type is cast down to this class.
    return (ItemWordbookDayBinding)bind(component, view, R.layout.item_wordbook_day);
  }
}

/*
 * Abstract binding that holds a right-arrow view and two text views for the
 * item_query_trans_log_word layout. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id. The overloads without a component pass DataBindingUtil's default one, and
 * those without a parent pass a null root and attachToRoot false. bind attaches to an already
 * inflated view through the base-class bind and casts the result to this type.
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

public abstract class ItemQueryTransLogWordBinding extends ViewDataBinding {
  @NonNull
  public final View ivRightArrow;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvTrans;

  /**
   * The base class is given _localFieldCount, and the three views are stored unchanged in the
   * public final fields, which callers read directly.
   */
  protected ItemQueryTransLogWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivRightArrow, TextView tvOrigin, TextView tvTrans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRightArrow = ivRightArrow;
    this.tvOrigin = tvOrigin;
    this.tvTrans = tvTrans;
  }

  @NonNull
  public static ItemQueryTransLogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers who don't supply one get the process-wide
    // setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQueryTransLogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new view is added to root follows attachToRoot, as with LayoutInflater.
    return ViewDataBinding.<ItemQueryTransLogWordBinding>inflateInternal(inflater, R.layout.item_query_trans_log_word, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQueryTransLogWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQueryTransLogWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means LayoutInflater ignores the layout-params attributes on the layout's root
    // view, and the view is attached nowhere.
    return ViewDataBinding.<ItemQueryTransLogWordBinding>inflateInternal(inflater, R.layout.item_query_trans_log_word, null, false, component);
  }

  public static ItemQueryTransLogWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQueryTransLogWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the component, the view and this layout id, and its result is cast
    // to this binding type.
    return (ItemQueryTransLogWordBinding)bind(component, view, R.layout.item_query_trans_log_word);
  }
}

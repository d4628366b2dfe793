package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Abstract binding for item_query_trans_log_type, exposing the CheckBox cbLogType. The concrete
 * class supplies that view when it calls the constructor.
 */
public abstract class ItemQueryTransLogTypeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbLogType;

  protected ItemQueryTransLogTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbLogType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbLogType = cbLogType;
  }

  @NonNull
  public static ItemQueryTransLogTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut through DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_query_trans_log_type, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemQueryTransLogTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding class is chosen by this layout id, and the cast depends on that choice.
    return ViewDataBinding.<ItemQueryTransLogTypeBinding>inflateInternal(inflater, R.layout.item_query_trans_log_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQueryTransLogTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches to a parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_query_trans_log_type, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemQueryTransLogTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQueryTransLogTypeBinding>inflateInternal(inflater, R.layout.item_query_trans_log_type, null, false, component);
  }

  /**
   * view must be the root of an inflated item_query_trans_log_type. A view from another layout
   * selects a different binding.
   */
  public static ItemQueryTransLogTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemQueryTransLogTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only while this layout id maps to this binding class.
    return (ItemQueryTransLogTypeBinding)bind(component, view, R.layout.item_query_trans_log_type);
  }
}

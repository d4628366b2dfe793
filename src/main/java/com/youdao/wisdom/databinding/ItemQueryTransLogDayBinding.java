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

/**
 * Abstract binding for item_query_trans_log_day, exposing its single TextView tvDay. The concrete
 * class passes that view into the constructor.
 */
public abstract class ItemQueryTransLogDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDay;

  protected ItemQueryTransLogDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDay = tvDay;
  }

  @NonNull
  public static ItemQueryTransLogDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut through DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_query_trans_log_day, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemQueryTransLogDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class; the cast to this type relies on that mapping.
    return ViewDataBinding.<ItemQueryTransLogDayBinding>inflateInternal(inflater, R.layout.item_query_trans_log_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQueryTransLogDayBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_query_trans_log_day, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemQueryTransLogDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQueryTransLogDayBinding>inflateInternal(inflater, R.layout.item_query_trans_log_day, null, false, component);
  }

  /**
   * view must be the root of an inflated item_query_trans_log_day, because the layout id selects
   * the binding.
   */
  public static ItemQueryTransLogDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemQueryTransLogDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only while this layout id maps to this binding class.
    return (ItemQueryTransLogDayBinding)bind(component, view, R.layout.item_query_trans_log_day);
  }
}

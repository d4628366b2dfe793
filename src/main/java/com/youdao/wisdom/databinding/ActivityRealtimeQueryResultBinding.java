/*
 * Declares one typed field, the TextView tvSubtips in the activity_realtime_query_result layout.
 * It also offers factories that inflate that layout or attach to an already inflated view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to deprecated overloads
 * that call ViewDataBinding.inflateInternal or bind with this layout id.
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
 * Binding base for R.layout.activity_realtime_query_result. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityRealtimeQueryResultBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvSubtips;

  /**
   * Takes the one view from the subclass and keeps it in a final field.
   */
  protected ActivityRealtimeQueryResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSubtips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSubtips = tvSubtips;
  }

  @NonNull
  public static ActivityRealtimeQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealtimeQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityRealtimeQueryResultBinding>inflateInternal(inflater, R.layout.activity_realtime_query_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRealtimeQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRealtimeQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must place the returned root view.
    return ViewDataBinding.<ActivityRealtimeQueryResultBinding>inflateInternal(inflater, R.layout.activity_realtime_query_result, null, false, component);
  }

  public static ActivityRealtimeQueryResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRealtimeQueryResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to an inflated activity_query_result... layout; the lookup is keyed by
    // R.layout.activity_realtime_query_result.
    return (ActivityRealtimeQueryResultBinding)bind(component, view, R.layout.activity_realtime_query_result);
  }
}

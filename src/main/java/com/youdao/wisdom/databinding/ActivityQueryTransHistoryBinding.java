/*
 * Declares typed fields for four views of the activity_query_trans_history layout: a
 * MultiStateView, a SwipeRecyclerView, a RecyclerView and a SwipeRefreshLayout. Static factories
 * either inflate the layout through ViewDataBinding.inflateInternal or look up a binding for an
 * inflated view through bind, both keyed by R.layout.activity_query_trans_history. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that
 * take one. Every factory returns the result cast to this abstract type.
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
 * Binding base for R.layout.activity_query_trans_history. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityQueryTransHistoryBinding extends ViewDataBinding {

  @NonNull
  public final com.youdao.baseapp.views.MultiStateView msvContent;

  @NonNull
  public final com.yanzhenjie.recyclerview.SwipeRecyclerView rvContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLogType;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  /**
   * The argument order follows the subclass's slot order 1 to 4. Each field is final, so the view
   * it names never changes after construction.
   */
  protected ActivityQueryTransHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.youdao.baseapp.views.MultiStateView msvContent,
      com.yanzhenjie.recyclerview.SwipeRecyclerView rvContent,
      androidx.recyclerview.widget.RecyclerView rvLogType,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msvContent = msvContent;
    this.rvContent = rvContent;
    this.rvLogType = rvLogType;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ActivityQueryTransHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryTransHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_query_trans_history and returns the binding created for
    // its root view.
    return ViewDataBinding.<ActivityQueryTransHistoryBinding>inflateInternal(inflater, R.layout.activity_query_trans_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQueryTransHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryTransHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement of the root view to the
    // caller.
    return ViewDataBinding.<ActivityQueryTransHistoryBinding>inflateInternal(inflater, R.layout.activity_query_trans_history, null, false, component);
  }

  public static ActivityQueryTransHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQueryTransHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an existing view by this layout's id and narrows it to this type.
    return (ActivityQueryTransHistoryBinding)bind(component, view, R.layout.activity_query_trans_history);
  }
}

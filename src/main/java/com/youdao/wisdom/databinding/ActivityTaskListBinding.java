/*
 * Declares the data-binding type for the activity_task_list layout: a horizontal scroll view
 * holding a linear tab container, a SwipeRecyclerView, a SwipeRefreshLayout and a text view.
 * Because the class is abstract, a subclass supplied by the data binding library fills the fields
 * through the protected constructor. Each overload without a component uses
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated variant. That variant calls
 * ViewDataBinding.inflateInternal or bind with this layout id and casts the returned binding.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.wisdom.R;

public abstract class ActivityTaskListBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsvSubTabContainer;

  @NonNull
  public final LinearLayout llSubTabContainer;

  @NonNull
  public final SwipeRecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvCommon;

  /**
   * Forwards the component, the root and the count of observable fields to ViewDataBinding, then
   * stores the five views as passed.
   */
  protected ActivityTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView hsvSubTabContainer, LinearLayout llSubTabContainer,
      SwipeRecyclerView rvContent, SwipeRefreshLayout srlRefresh, TextView tvCommon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvSubTabContainer = hsvSubTabContainer;
    this.llSubTabContainer = llSubTabContainer;
    this.rvContent = rvContent;
    this.srlRefresh = srlRefresh;
    this.tvCommon = tvCommon;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps inflation in one place by delegating to the four-argument overload; attachToRoot true
    // adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The library inflates activity_task_list and builds the binding class mapped to that layout
    // id.
    return ViewDataBinding.<ActivityTaskListBinding>inflateInternal(inflater, R.layout.activity_task_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the inflated tree unattached.
    return ViewDataBinding.<ActivityTaskListBinding>inflateInternal(inflater, R.layout.activity_task_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated This version uses the {@link DataBindingComponent}. Prefer using {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityTaskListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // bind uses the layout id to choose the binding class for an existing view; the cast assumes
    // view is the root of activity_task_list.
    return (ActivityTaskListBinding)bind(bindingComponent, view, R.layout.activity_task_list);
  }
}

/*
 * Holds typed references to the three views of the task center list item: a MultiStateView, a
 * SwipeRefreshLayout and a SwipeRecyclerView. The static inflate and bind factories pass
 * R.layout.item_task_center_recycler_view to ViewDataBinding. The library builds the concrete
 * binding and supplies the three views to the protected constructor. Overloads without a component
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

/**
 * Callers reach the list, the refresh container and the state view through these fields instead of
 * looking them up by id.
 */
public abstract class ItemTaskCenterRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * Stores the views by position; the three types differ, so a swapped argument fails to compile
   * rather than wiring the wrong view.
   */
  protected ItemTaskCenterRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiStateView multiStateView, SwipeRecyclerView recyclerView,
      SwipeRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root.
   */
  @NonNull
  public static ItemTaskCenterRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskCenterRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the task center layout and casts the binding ViewDataBinding returns.
    return ViewDataBinding.<ItemTaskCenterRecyclerViewBinding>inflateInternal(inflater, R.layout.item_task_center_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTaskCenterRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskCenterRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTaskCenterRecyclerViewBinding>inflateInternal(inflater, R.layout.item_task_center_recycler_view, null, false, component);
  }

  /**
   * Wraps an already inflated task center view using the default component.
   */
  public static ItemTaskCenterRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskCenterRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds view against the task center layout id and casts the result.
    return (ItemTaskCenterRecyclerViewBinding)bind(component, view, R.layout.item_task_center_recycler_view);
  }
}

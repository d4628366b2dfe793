/*
 * Abstract binding that exposes a MultiStateView, a RecyclerView and a SwipeRefreshLayout from
 * item_recycler_view. Callers get an instance through one of the inflate overloads or through
 * bind. The inflate overloads pass that layout id to ViewDataBinding.inflateInternal, filling in
 * DataBindingUtil's default component when none is given. The overloads without a parent inflate
 * detached with a null root. bind casts what the base-class bind returns for an existing view.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public abstract class ItemRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * The three views arrive already resolved from the layout and are kept as public final
   * references, so they never change for the life of the binding.
   */
  protected ItemRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MultiStateView multiStateView, RecyclerView recyclerView, SwipeRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
  }

  @NonNull
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the overload to prefer over the @Deprecated one that
    // takes a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, in which case attachToRoot has nothing to attach to.
    return ViewDataBinding.<ItemRecyclerViewBinding>inflateInternal(inflater, R.layout.item_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent, attachToRoot false.
    return ViewDataBinding.<ItemRecyclerViewBinding>inflateInternal(inflater, R.layout.item_recycler_view, null, false, component);
  }

  public static ItemRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast trusts that the base bind produced a binding for item_recycler_view.
    return (ItemRecyclerViewBinding)bind(component, view, R.layout.item_recycler_view);
  }
}

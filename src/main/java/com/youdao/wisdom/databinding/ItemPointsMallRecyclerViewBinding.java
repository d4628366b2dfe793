/*
 * Declares the typed views of the item_points_mall_recycler_view data-binding layout and the
 * static entry points that create them. The inflate overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with this layout id, and bind goes through ViewDataBinding's
 * bind in the same way. The object returned is a concrete subclass whose constructor passes the
 * found views to the protected constructor here, which stores them in public final fields.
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
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public abstract class ItemPointsMallRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsvSubTabContainer;

  @NonNull
  public final LinearLayout llSubTabContainer;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final View viewShadowBelowOfflineTitle;

  protected ItemPointsMallRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView hsvSubTabContainer, LinearLayout llSubTabContainer,
      MultiStateView multiStateView, SwipeRecyclerView recyclerView,
      SwipeRefreshLayout srlRefresh, TextView tvCommon, View viewShadowBelowOfflineTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hsvSubTabContainer = hsvSubTabContainer;
    this.llSubTabContainer = llSubTabContainer;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.srlRefresh = srlRefresh;
    this.tvCommon = tvCommon;
    this.viewShadowBelowOfflineTitle = viewShadowBelowOfflineTitle;
  }

  @NonNull
  public static ItemPointsMallRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, using DataBindingUtil's default component. attachToRoot is
    // passed through, so the returned binding's root may already have been added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_points_mall_recycler_view, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemPointsMallRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPointsMallRecyclerViewBinding>inflateInternal(inflater, R.layout.item_points_mall_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPointsMallRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_points_mall_recycler_view, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPointsMallRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPointsMallRecyclerViewBinding>inflateInternal(inflater, R.layout.item_points_mall_recycler_view, null, false, component);
  }

  public static ItemPointsMallRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPointsMallRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the base type; the layout id tells
    // it which binding class this view should get.
    return (ItemPointsMallRecyclerViewBinding)bind(component, view, R.layout.item_points_mall_recycler_view);
  }
}

/*
 * Holds the three views with ids in activity_authority_management and offers static ways to get a
 * binding for that layout. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads in ViewDataBinding.bind, each with this layout's id. Overloads without a
 * component argument pass DataBindingUtil's default component. The fields are filled once, by the
 * concrete subclass, through the protected constructor.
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
 * Binding base for R.layout.activity_authority_management. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityAuthorityManagementBinding extends ViewDataBinding {

  @NonNull
  public final com.youdao.baseapp.views.MultiStateView msvContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContent;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  protected ActivityAuthorityManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.youdao.baseapp.views.MultiStateView msvContent,
      androidx.recyclerview.widget.RecyclerView rvContent,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
    // The local field count tells the base class how many observed fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.msvContent = msvContent;
    this.rvContent = rvContent;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static ActivityAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; attachToRoot is passed through, so with true the
    // new root joins the given parent.
    return ViewDataBinding.<ActivityAuthorityManagementBinding>inflateInternal(inflater, R.layout.activity_authority_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthorityManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view tree
    // itself.
    return ViewDataBinding.<ActivityAuthorityManagementBinding>inflateInternal(inflater, R.layout.activity_authority_management, null, false, component);
  }

  public static ActivityAuthorityManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthorityManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityAuthorityManagementBinding)bind(component, view, R.layout.activity_authority_management);
  }
}

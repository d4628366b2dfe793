/*
 * Binds the two views of the activity_parent_supervision layout, a MultiStateView and a
 * RecyclerView, to final typed fields set by the protected constructor. Static inflate overloads
 * create a new tree for this layout, and static bind overloads wrap an existing one. Those without
 * a component argument take DataBindingUtil's default component. All of them finish inside
 * ViewDataBinding with this layout's resource id, which returns the subclass cast to this type.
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

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public abstract class ActivityParentSupervisionBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Only subclasses call this, after both views have been located.
   */
  protected ActivityParentSupervisionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiStateView msvContent, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msvContent = msvContent;
    this.rvContent = rvContent;
  }

  @NonNull
  public static ActivityParentSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at each call, not cached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} and
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityParentSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the returned binding's root is already a child
    // of root.
    return ViewDataBinding.<ActivityParentSupervisionBinding>inflateInternal(inflater, R.layout.activity_parent_supervision, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityParentSupervisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} and
   * {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityParentSupervisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree; the caller adds getRoot() where it belongs.
    return ViewDataBinding.<ActivityParentSupervisionBinding>inflateInternal(inflater, R.layout.activity_parent_supervision, null, false, component);
  }

  public static ActivityParentSupervisionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityParentSupervisionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails unless view is the root of this layout, because the layout id decides which
    // binding class is built.
    return (ActivityParentSupervisionBinding)bind(component, view, R.layout.activity_parent_supervision);
  }
}

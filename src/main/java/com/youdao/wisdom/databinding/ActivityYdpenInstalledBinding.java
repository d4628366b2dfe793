/*
 * Wraps the installed-list layout as a binding with a MultiStateView and a RecyclerView as final
 * fields. Static inflate factories create the tree from R.layout.activity_ydpen_installed through
 * ViewDataBinding.inflateInternal. Bind factories wrap an existing view. The no-component
 * overloads forward DataBindingUtil's default component, so one code path serves both forms.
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

public abstract class ActivityYdpenInstalledBinding extends ViewDataBinding {
  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only subclasses call this. The concrete binding passes the root MultiStateView and the list
   * after mapping the inflated tree, and the first three arguments go to ViewDataBinding.
   */
  protected ActivityYdpenInstalledBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiStateView multiView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.multiView = multiView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityYdpenInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYdpenInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters. With true, the tree is also
    // added under root.
    return ViewDataBinding.<ActivityYdpenInstalledBinding>inflateInternal(inflater, R.layout.activity_ydpen_installed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYdpenInstalledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYdpenInstalledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the inflated tree stays unattached until a caller
    // adds it.
    return ViewDataBinding.<ActivityYdpenInstalledBinding>inflateInternal(inflater, R.layout.activity_ydpen_installed, null, false, component);
  }

  public static ActivityYdpenInstalledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYdpenInstalledBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result. The view is expected to come from activity_ydpen_installed.
    return (ActivityYdpenInstalledBinding)bind(component, view, R.layout.activity_ydpen_installed);
  }
}

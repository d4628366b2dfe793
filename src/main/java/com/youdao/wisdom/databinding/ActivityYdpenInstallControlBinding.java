/*
 * Wraps the install-control layout as a binding object. Its image view, TabLayout, BaseTitleView
 * and ViewPager2 are held as final fields so callers reach them without findViewById. Each factory
 * builds the object through the data binding runtime with R.layout.activity_ydpen_install_control
 * rather than through the constructor. The inflate overloads create a new view tree, and the bind
 * overloads wrap a tree that already exists. Overloads without a component argument pass
 * DataBindingUtil's default component to the overload that takes one.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.wisdom.R;

public abstract class ActivityYdpenInstallControlBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseTitleView titleView;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Only subclasses call this. The four views are stored once and never reassigned. The first
   * three arguments go to ViewDataBinding, which keeps the binding component, the root view and
   * the number of observed fields.
   */
  protected ActivityYdpenInstallControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivHistory, TabLayout tabLayout,
      BaseTitleView titleView, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHistory = ivHistory;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewpager2 = viewpager2;
  }

  @NonNull
  public static ActivityYdpenInstallControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload so all three-argument callers share one inflate path
    // with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYdpenInstallControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters, as with LayoutInflater, and may be null.
    return ViewDataBinding.<ActivityYdpenInstallControlBinding>inflateInternal(inflater, R.layout.activity_ydpen_install_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYdpenInstallControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYdpenInstallControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned tree is detached and gets layout
    // parameters only when a caller adds it to a parent.
    return ViewDataBinding.<ActivityYdpenInstallControlBinding>inflateInternal(inflater, R.layout.activity_ydpen_install_control, null, false, component);
  }

  public static ActivityYdpenInstallControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYdpenInstallControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast. The view must have been inflated
    // from activity_ydpen_install_control for the cast to hold.
    return (ActivityYdpenInstallControlBinding)bind(component, view, R.layout.activity_ydpen_install_control);
  }
}

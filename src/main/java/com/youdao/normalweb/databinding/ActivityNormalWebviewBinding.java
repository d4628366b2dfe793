/*
 * Provides typed ways to inflate or bind the activity_normal_webview layout through the data
 * binding library, and exposes no view fields or variables of its own. Each convenience overload
 * fills in DataBindingUtil's default component and forwards to the matching overload that takes
 * the component as an Object. Those overloads give the layout id to ViewDataBinding, which builds
 * the concrete binding subclass.
 */
package com.youdao.normalweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.normalweb.R;

public abstract class ActivityNormalWebviewBinding extends ViewDataBinding {
  @NonNull
  public static ActivityNormalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload, so all inflation with a parent goes through one call
    // with one layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNormalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root the top view's
    // layout parameters are not resolved against any parent.
    return ViewDataBinding.<ActivityNormalWebviewBinding>inflateInternal(inflater, R.layout.activity_normal_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNormalWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNormalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the result stays detached and the caller must add its root
    // view somewhere itself.
    return ViewDataBinding.<ActivityNormalWebviewBinding>inflateInternal(inflater, R.layout.activity_normal_webview, null, false, component);
  }

  @NonNull
  public static ActivityNormalWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityNormalWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by this layout id, so the cast holds only when view is
    // the root of activity_normal_webview.
    return (ActivityNormalWebviewBinding)bind(component, view, R.layout.activity_normal_webview);
  }

  /**
   * Only subclasses call this; the local field count tells the base class how many observable
   * fields it tracks.
   */
  protected ActivityNormalWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Declares the two views of the normal_web_view layout for data binding callers: an included error
 * panel exposed as its own ViewWisdomErrorBinding, and a NormalWebView. The static methods use
 * DataBindingUtil's default component when none is passed. ViewDataBinding then creates the
 * concrete subclass for the layout id, which fills these fields through the protected constructor.
 */
package com.youdao.normalweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.normalweb.NormalWebView;
import com.youdao.normalweb.R;

public abstract class NormalWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ViewWisdomErrorBinding noNetworkView;

  @NonNull
  public final NormalWebView webView;

  /**
   * Subclasses pass the included binding and web view already cast; the local field count lets the
   * base class observe the included binding.
   */
  protected NormalWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewWisdomErrorBinding noNetworkView, NormalWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkView = noNetworkView;
    this.webView = webView;
  }

  @NonNull
  public static NormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the overload that names the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static NormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the binding class the library builds; root and attachToRoot follow
    // LayoutInflater rules.
    return ViewDataBinding.<NormalWebViewBinding>inflateInternal(inflater, R.layout.normal_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static NormalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static NormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached binding, since the parent is null and attach is false.
    return ViewDataBinding.<NormalWebViewBinding>inflateInternal(inflater, R.layout.normal_web_view, null, false, component);
  }

  @NonNull
  public static NormalWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static NormalWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of normal_web_view.
    return (NormalWebViewBinding)bind(component, view, R.layout.normal_web_view);
  }
}

/*
 * Exposes a FixedWebView and, as noNetworkView, the binding of the included oral_view_wisdom_error
 * layout, so callers reach the included views through a nested binding object rather than a plain
 * View. The static inflate and bind methods resolve to the library with
 * R.layout.oral_normal_web_view; the non-deprecated overloads pass the default component.
 */
package com.youdao.oralsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.oral.FixedWebView;
import com.youdao.oralsdk.R;

public abstract class OralNormalWebViewBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a View. Its root and views come from the included layout, and the
   * subclass registers it as a contained binding.
   */
  @NonNull
  public final OralViewWisdomErrorBinding noNetworkView;

  @NonNull
  public final FixedWebView webView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; the subclass passes 1 so that the included
   * binding can be observed.
   */
  protected OralNormalWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OralViewWisdomErrorBinding noNetworkView, FixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkView = noNetworkView;
    this.webView = webView;
  }

  @NonNull
  public static OralNormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralNormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates oral_normal_web_view; the included error layout is inflated along with it and
    // receives its own binding.
    return ViewDataBinding.<OralNormalWebViewBinding>inflateInternal(inflater, R.layout.oral_normal_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static OralNormalWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralNormalWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, no parent layout params are applied to the root view.
    return ViewDataBinding.<OralNormalWebViewBinding>inflateInternal(inflater, R.layout.oral_normal_web_view, null, false, component);
  }

  public static OralNormalWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralNormalWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from oral_normal_web_view, or the cast
    // cannot hold.
    return (OralNormalWebViewBinding)bind(component, view, R.layout.oral_normal_web_view);
  }
}

/*
 * Abstract data-binding base for the activity_applet_base_layout layout: a web view, a no-network
 * view, a horizontal progress bar, a direct-URL row with an edit text and a button, a loading
 * view, and an included page-loading layout. The included layout appears as its own binding,
 * LayoutAppletPageLoadingBinding, rather than as a plain view. Subclasses pass all of these to the
 * protected constructor. The inflate and bind overloads go through ViewDataBinding with
 * R.layout.activity_applet_base_layout, and the overloads without a component use
 * DataBindingUtil's default one.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.dict.NoNetworkButtonView;
import com.youdao.wisdom.R;
import com.youdao.wisdom.applet.ui.DictWebView;
import com.youdao.wisdombase.snapshot.AppletLoadingView;

@SuppressWarnings("deprecation")
public abstract class ActivityAppletBaseLayoutBinding extends ViewDataBinding {

  /**
   * A child binding for the included page-loading layout; the subclass registers it as contained,
   * so rebinds and lifecycle changes reach it too.
   */
  @NonNull
  public final LayoutAppletPageLoadingBinding appletIndexPageLoadingBinding;

  @NonNull
  public final Button btSure;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final LinearLayout llDirectUrl;

  @NonNull
  public final AppletLoadingView loading;

  @NonNull
  public final NoNetworkButtonView notNetworkLayout;

  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final DictWebView webView;

  /**
   * The argument order must match the slot casts in ActivityAppletBaseLayoutBindingImpl, where the
   * included binding is slot 1 and webView is slot 2.
   */
  protected ActivityAppletBaseLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutAppletPageLoadingBinding appletIndexPageLoadingBinding,
      Button btSure, EditText etUrl, LinearLayout llDirectUrl, AppletLoadingView loading,
      NoNetworkButtonView notNetworkLayout, ProgressBar progressBarHorizontal,
      DictWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appletIndexPageLoadingBinding = appletIndexPageLoadingBinding;
    this.btSure = btSure;
    this.etUrl = etUrl;
    this.llDirectUrl = llDirectUrl;
    this.loading = loading;
    this.notNetworkLayout = notNetworkLayout;
    this.progressBarHorizontal = progressBarHorizontal;
    this.webView = webView;
  }

  /**
   * With a null root and attachToRoot false, the caller gets a detached view tree and must attach
   * it.
   */
  @NonNull
  public static ActivityAppletBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppletBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppletBaseLayoutBinding>inflateInternal(inflater, R.layout.activity_applet_base_layout, root, attachToRoot, component);
  }

  /**
   * Always detached: this passes a null parent and false to inflateInternal.
   */
  @NonNull
  public static ActivityAppletBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppletBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAppletBaseLayoutBinding>inflateInternal(inflater, R.layout.activity_applet_base_layout, null, false, component);
  }

  public static ActivityAppletBaseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from activity_applet_base_layout; any other layout fails there.
   */
  @Deprecated
  public static ActivityAppletBaseLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAppletBaseLayoutBinding)bind(component, view, R.layout.activity_applet_base_layout);
  }
}

/*
 * Exposes the update-screen views, three LinearLayout sections, a ProgressBar and three TextViews,
 * along with the static factories that build a binding for R.layout.activity_wodcard_ota. The
 * protected constructor assigns each final field once, from views a subclass resolves. The
 * four-argument inflate does the real work through ViewDataBinding.inflateInternal, and the
 * shorter overloads supply the default component or a null, unattached parent. The bind overloads
 * reuse views already inflated.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ActivityWodcardOtaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llOatFailure;

  @NonNull
  public final LinearLayout llOatSuccess;

  @NonNull
  public final LinearLayout llOtaProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFailAndRetry;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTips;

  /**
   * The three LinearLayouts are indistinguishable by type, so a subclass must pass them in exactly
   * this order: failure, success, then progress. Otherwise a field silently refers to the wrong
   * section. The same applies to the three TextViews.
   */
  protected ActivityWodcardOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llOatFailure, LinearLayout llOatSuccess, LinearLayout llOtaProgress,
      ProgressBar progressBar, TextView tvFailAndRetry, TextView tvProgress, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llOatFailure = llOatFailure;
    this.llOatSuccess = llOatSuccess;
    this.llOtaProgress = llOtaProgress;
    this.progressBar = progressBar;
    this.tvFailAndRetry = tvFailAndRetry;
    this.tvProgress = tvProgress;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ActivityWodcardOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's parent and attach choice unchanged and only adds the default
    // DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWodcardOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWodcardOtaBinding>inflateInternal(inflater, R.layout.activity_wodcard_ota, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWodcardOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWodcardOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false to inflateInternal, so the result has no parent and no parent-derived
    // layout parameters.
    return ViewDataBinding.<ActivityWodcardOtaBinding>inflateInternal(inflater, R.layout.activity_wodcard_ota, null, false, component);
  }

  public static ActivityWodcardOtaBinding bind(@NonNull View view) {
    // The view must belong to an activity_wodcard_ota layout, because the base bind uses that
    // layout ID to build the binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWodcardOtaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWodcardOtaBinding)bind(component, view, R.layout.activity_wodcard_ota);
  }
}

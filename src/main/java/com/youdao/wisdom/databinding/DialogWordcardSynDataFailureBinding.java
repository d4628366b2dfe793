/*
 * Defines the typed holder for the word-card sync-failure dialog, exposing its cancel and retry
 * TextViews, plus the static ways to obtain one. The inflate overloads all finish in
 * inflateInternal with R.layout.dialog_wordcard_syn_data_failure, and the bind overloads in
 * ViewDataBinding.bind. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass provides both views through the protected
 * constructor.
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
 * Binding base for R.layout.dialog_wordcard_syn_data_failure. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class DialogWordcardSynDataFailureBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvRetry;

  /**
   * Parameter order is tvCancel then tvRetry, and the subclass passes array slots 1 and 2 in that
   * order.
   */
  protected DialogWordcardSynDataFailureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static DialogWordcardSynDataFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardSynDataFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWordcardSynDataFailureBinding>inflateInternal(inflater, R.layout.dialog_wordcard_syn_data_failure, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordcardSynDataFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardSynDataFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the new root stays detached.
    return ViewDataBinding.<DialogWordcardSynDataFailureBinding>inflateInternal(inflater, R.layout.dialog_wordcard_syn_data_failure, null, false, component);
  }

  public static DialogWordcardSynDataFailureBinding bind(@NonNull View view) {
    // Expects the root view of this layout, and the overload below casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordcardSynDataFailureBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogWordcardSynDataFailureBinding)bind(component, view, R.layout.dialog_wordcard_syn_data_failure);
  }
}

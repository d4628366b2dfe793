/*
 * Exposes the views of the exam result layout as final fields: a row of text actions and counters
 * around a CustomViewPager. A binding comes from an inflate overload built on
 * R.layout.activity_exam_result, or from bind on an existing tree. In both cases ViewDataBinding
 * chooses the concrete subclass, which passes the found views to the protected constructor.
 */
package com.youdao.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.CustomViewPager;

public abstract class ActivityExamResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddMore;

  @NonNull
  public final TextView tvCurrent;

  @NonNull
  public final TextView tvDeleteCurrent;

  @NonNull
  public final TextView tvDividerLine;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvExportNow;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Views arrive in the alphabetical order of the field names, which ends with viewPager.
   * Reordering these parameters would assign views to the wrong fields, since most of them share
   * the TextView type.
   */
  protected ActivityExamResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddMore, TextView tvCurrent, TextView tvDeleteCurrent, TextView tvDividerLine,
      TextView tvEmptyTip, TextView tvExportNow, TextView tvTotal, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddMore = tvAddMore;
    this.tvCurrent = tvCurrent;
    this.tvDeleteCurrent = tvDeleteCurrent;
    this.tvDividerLine = tvDividerLine;
    this.tvEmptyTip = tvEmptyTip;
    this.tvExportNow = tvExportNow;
    this.tvTotal = tvTotal;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root and attaches only when attachToRoot is true. Either way the returned
    // binding's root is the inflated layout root.
    return ((ActivityExamResultBinding)ViewDataBinding.<ActivityExamResultBinding>inflateInternal(inflater, com.youdao.exam.R.layout.activity_exam_result, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view to a
    // container itself.
    return ((ActivityExamResultBinding)ViewDataBinding.<ActivityExamResultBinding>inflateInternal(inflater, com.youdao.exam.R.layout.activity_exam_result, null, false, component));
  }

  public static ActivityExamResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExamResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view. It must be the root of an activity_exam_result tree for the
    // lookup by layout id to match.
    return (ActivityExamResultBinding)bind(component, view, com.youdao.exam.R.layout.activity_exam_result);
  }
}

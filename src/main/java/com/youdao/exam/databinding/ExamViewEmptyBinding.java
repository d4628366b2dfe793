/*
 * Gives typed access to the exam_view_empty layout's icon image and first text view, with static
 * inflate and bind factories for R.layout.exam_view_empty. Each overload lacking a component
 * argument fills in DataBindingUtil.getDefaultComponent() and delegates, so only the deprecated
 * overloads call ViewDataBinding.
 */
package com.youdao.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.exam.R;

public abstract class ExamViewEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFirstText;

  /**
   * The subclass supplies the already located views; they are kept in final fields for the
   * binding's lifetime.
   */
  protected ExamViewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvFirstText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvFirstText = tvFirstText;
  }

  @NonNull
  public static ExamViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload so the default component is applied in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExamViewEmptyBinding>inflateInternal(inflater, R.layout.exam_view_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ExamViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<ExamViewEmptyBinding>inflateInternal(inflater, R.layout.exam_view_empty, null, false, component);
  }

  public static ExamViewEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamViewEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding over an existing view tree of this layout instead of inflating.
    return (ExamViewEmptyBinding)bind(component, view, R.layout.exam_view_empty);
  }
}

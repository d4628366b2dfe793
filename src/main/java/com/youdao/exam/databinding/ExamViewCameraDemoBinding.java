/*
 * Wraps the camera demo layout, giving typed access to a custom view pager and the previous-step
 * and next-step text views. It also supplies static inflate and bind factories. Factories without
 * a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated versions,
 * which inflate or bind R.layout.exam_view_camera_demo through ViewDataBinding.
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
import com.youdao.exam.R;

public abstract class ExamViewCameraDemoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvPreStep;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Stores the three views handed over by the subclass; they are final, so a binding always refers
   * to the views of one inflated tree.
   */
  protected ExamViewCameraDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvNextStep, TextView tvPreStep, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvNextStep = tvNextStep;
    this.tvPreStep = tvPreStep;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ExamViewCameraDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamViewCameraDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the caller adds the view
    // later.
    return ViewDataBinding.<ExamViewCameraDemoBinding>inflateInternal(inflater, R.layout.exam_view_camera_demo, root, attachToRoot, component);
  }

  @NonNull
  public static ExamViewCameraDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamViewCameraDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout params.
    return ViewDataBinding.<ExamViewCameraDemoBinding>inflateInternal(inflater, R.layout.exam_view_camera_demo, null, false, component);
  }

  public static ExamViewCameraDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamViewCameraDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from exam_view_camera_demo rather than creating one.
    return (ExamViewCameraDemoBinding)bind(component, view, R.layout.exam_view_camera_demo);
  }
}

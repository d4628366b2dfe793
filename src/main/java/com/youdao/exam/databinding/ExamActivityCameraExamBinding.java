/*
 * Collects the views of the exam camera screen into final fields, including a CameraX PreviewView,
 * two Lottie animation views, image buttons and text prompts. A caller gets an instance from an
 * inflate overload on R.layout.exam_activity_camera_exam, or from bind on an existing tree.
 * ViewDataBinding then builds the concrete subclass, which passes all fifteen views to the
 * constructor in a fixed order.
 */
package com.youdao.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ExamActivityCameraExamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraCaptureButton;

  @NonNull
  public final LottieAnimationView cameraCaptureButtonLoading;

  @NonNull
  public final FrameLayout flEmptyResultContainer;

  @NonNull
  public final FrameLayout flGridLineContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPicture;

  /**
   * Typed as a CheckBox even though the name uses the image-view prefix, so it carries a checked
   * state.
   */
  @NonNull
  public final CheckBox ivTorch;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LottieAnimationView scanView;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvSupportType;

  @NonNull
  public final TextView tvTakePhotoAgain;

  /**
   * A CameraX PreviewView, the surface a camera Preview use case renders into.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * The fifteen views come in the alphabetical order of the field names, from cameraCaptureButton
   * to viewFinder. Several share a type, such as the five ImageViews, so a wrong order would
   * compile but bind the wrong views.
   */
  protected ExamActivityCameraExamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cameraCaptureButton,
      LottieAnimationView cameraCaptureButtonLoading, FrameLayout flEmptyResultContainer,
      FrameLayout flGridLineContainer, ImageView ivClose, ImageView ivHistory, ImageView ivPhoto,
      ImageView ivPicture, CheckBox ivTorch, LinearLayout llBottomContainer,
      LottieAnimationView scanView, TextView tvDemo, TextView tvSupportType,
      TextView tvTakePhotoAgain, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraCaptureButtonLoading = cameraCaptureButtonLoading;
    this.flEmptyResultContainer = flEmptyResultContainer;
    this.flGridLineContainer = flGridLineContainer;
    this.ivClose = ivClose;
    this.ivHistory = ivHistory;
    this.ivPhoto = ivPhoto;
    this.ivPicture = ivPicture;
    this.ivTorch = ivTorch;
    this.llBottomContainer = llBottomContainer;
    this.scanView = scanView;
    this.tvDemo = tvDemo;
    this.tvSupportType = tvSupportType;
    this.tvTakePhotoAgain = tvTakePhotoAgain;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static ExamActivityCameraExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component from DataBindingUtil's default, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamActivityCameraExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the camera layout into root and attaches it only when attachToRoot is true, then
    // narrows the result to this type.
    return ((ExamActivityCameraExamBinding)ViewDataBinding.<ExamActivityCameraExamBinding>inflateInternal(inflater, com.youdao.exam.R.layout.exam_activity_camera_exam, root, attachToRoot, component));
  }

  @NonNull
  public static ExamActivityCameraExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamActivityCameraExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the root's layout_ attributes apply only once
    // the caller adds it to a container.
    return ((ExamActivityCameraExamBinding)ViewDataBinding.<ExamActivityCameraExamBinding>inflateInternal(inflater, com.youdao.exam.R.layout.exam_activity_camera_exam, null, false, component));
  }

  public static ExamActivityCameraExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamActivityCameraExamBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree, whose root must come from exam_activity_camera_exam.
    return (ExamActivityCameraExamBinding)bind(component, view, com.youdao.exam.R.layout.exam_activity_camera_exam);
  }
}

/*
 * Exposes the views of the oral_activity_camera_exam layout as typed, public final fields for
 * screen code to use. Instances are not built directly: the static inflate and bind methods pass
 * the layout id to ViewDataBinding, and the data-binding library returns the concrete subclass,
 * which passes each view found in the tree to the protected constructor. The three-argument and
 * one-argument inflate overloads, and bind with one argument, fill in the default binding
 * component and then delegate to the deprecated overloads that take one.
 */
package com.youdao.oralsdk.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.oralsdk.R;

/**
 * Abstract because the view lookup and rebinding logic sit in the generated subclass; this type
 * only fixes the field set and the factory entry points.
 */
public abstract class OralActivityCameraExamBinding extends ViewDataBinding {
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
  public final ImageView ivDemoBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPicture;

  /**
   * A CheckBox rather than a plain button, so its checked state can carry an on/off choice between
   * taps.
   */
  @NonNull
  public final CheckBox ivTorch;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llDemoTitleBar;

  @NonNull
  public final LottieAnimationView scanView;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvSupportType;

  @NonNull
  public final TextView tvTakePhotoAgain;

  @NonNull
  public final TextView tvTorchTip;

  /**
   * A CameraX PreviewView, the surface a camera preview use case is attached to.
   */
  @NonNull
  public final PreviewView viewFinder;

  @NonNull
  public final ViewPager vpDemoPhoto;

  /**
   * The parameter order is a contract with the subclass, which casts each slot of its bindings
   * array in exactly this order; reordering either side assigns views to the wrong fields or
   * throws ClassCastException.
   */
  protected OralActivityCameraExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraCaptureButton, LottieAnimationView cameraCaptureButtonLoading,
      FrameLayout flEmptyResultContainer, FrameLayout flGridLineContainer, ImageView ivClose,
      ImageView ivDemoBack, ImageView ivHistory, ImageView ivPhoto, ImageView ivPicture,
      CheckBox ivTorch, LinearLayout llBottomContainer, LinearLayout llDemoTitleBar,
      LottieAnimationView scanView, TextView tvDemo, TextView tvSupportType,
      TextView tvTakePhotoAgain, TextView tvTorchTip, PreviewView viewFinder, ViewPager vpDemoPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraCaptureButton = cameraCaptureButton;
    this.cameraCaptureButtonLoading = cameraCaptureButtonLoading;
    this.flEmptyResultContainer = flEmptyResultContainer;
    this.flGridLineContainer = flGridLineContainer;
    this.ivClose = ivClose;
    this.ivDemoBack = ivDemoBack;
    this.ivHistory = ivHistory;
    this.ivPhoto = ivPhoto;
    this.ivPicture = ivPicture;
    this.ivTorch = ivTorch;
    this.llBottomContainer = llBottomContainer;
    this.llDemoTitleBar = llDemoTitleBar;
    this.scanView = scanView;
    this.tvDemo = tvDemo;
    this.tvSupportType = tvSupportType;
    this.tvTakePhotoAgain = tvTakePhotoAgain;
    this.tvTorchTip = tvTorchTip;
    this.viewFinder = viewFinder;
    this.vpDemoPhoto = vpDemoPhoto;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters for the top view.
   */
  @NonNull
  public static OralActivityCameraExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OralActivityCameraExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast target is inferred from the type argument; the library chooses the subclass from
    // the layout id given here.
    return ViewDataBinding.<OralActivityCameraExamBinding>inflateInternal(inflater, R.layout.oral_activity_camera_exam, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the layout parameters written on the layout's top element are not
   * applied until the caller adds the view to a parent.
   */
  @NonNull
  public static OralActivityCameraExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OralActivityCameraExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OralActivityCameraExamBinding>inflateInternal(inflater, R.layout.oral_activity_camera_exam, null, false, component);
  }

  /**
   * The view must be the top view of an inflated oral_activity_camera_exam layout, since the
   * library matches it against this layout id.
   */
  public static OralActivityCameraExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralActivityCameraExamBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OralActivityCameraExamBinding)bind(component, view, R.layout.oral_activity_camera_exam);
  }
}

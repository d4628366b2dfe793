/*
 * Exposes the three text views of the camera permission dialog: a cancel control, a settings
 * control and a title. It also provides inflate and bind factories for that layout. Calls without
 * a component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which reach ViewDataBinding's shared inflate or bind logic with
 * R.layout.exam_dialog_permission_camera.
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

import com.youdao.exam.R;

public abstract class ExamDialogPermissionCameraBinding extends ViewDataBinding {
  @NonNull
  public final TextView examPermissionDialogCancel;

  @NonNull
  public final TextView examPermissionDialogSetting;

  @NonNull
  public final TextView examPermissionTitle;

  /**
   * Forwards _localFieldCount to the base class, which sizes its observable-field tracking from
   * it; the views are stored in the final fields as given.
   */
  protected ExamDialogPermissionCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView examPermissionDialogCancel,
      TextView examPermissionDialogSetting, TextView examPermissionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examPermissionDialogCancel = examPermissionDialogCancel;
    this.examPermissionDialogSetting = examPermissionDialogSetting;
    this.examPermissionTitle = examPermissionTitle;
  }

  @NonNull
  public static ExamDialogPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In this three-argument form, root supplies layout params and, if attachToRoot is true, also
    // becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamDialogPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExamDialogPermissionCameraBinding>inflateInternal(inflater, R.layout.exam_dialog_permission_camera, root, attachToRoot, component);
  }

  @NonNull
  public static ExamDialogPermissionCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamDialogPermissionCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null root with attachToRoot false.
    return ViewDataBinding.<ExamDialogPermissionCameraBinding>inflateInternal(inflater, R.layout.exam_dialog_permission_camera, null, false, component);
  }

  public static ExamDialogPermissionCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamDialogPermissionCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree instead of inflating a new one; the view must be that layout's
    // root for the cast to hold.
    return (ExamDialogPermissionCameraBinding)bind(component, view, R.layout.exam_dialog_permission_camera);
  }
}

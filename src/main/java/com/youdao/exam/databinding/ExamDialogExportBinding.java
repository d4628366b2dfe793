/*
 * Holds the export dialog's title text and the two views for the PDF and PNG export choices. It
 * offers static ways to get a binding: inflate overloads that create the layout, and bind
 * overloads that attach to an existing view. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which does the work.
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

public abstract class ExamDialogExportBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewExportPdf;

  @NonNull
  public final View viewExportPng;

  /**
   * The views arrive already looked up by the subclass constructor; they are stored once and never
   * reassigned.
   */
  protected ExamDialogExportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, View viewExportPdf, View viewExportPng) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.viewExportPdf = viewExportPdf;
    this.viewExportPng = viewExportPng;
  }

  @NonNull
  public static ExamDialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamDialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout params.
    return ViewDataBinding.<ExamDialogExportBinding>inflateInternal(inflater, R.layout.exam_dialog_export, root, attachToRoot, component);
  }

  @NonNull
  public static ExamDialogExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamDialogExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<ExamDialogExportBinding>inflateInternal(inflater, R.layout.exam_dialog_export, null, false, component);
  }

  public static ExamDialogExportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamDialogExportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of exam_dialog_export.
    return (ExamDialogExportBinding)bind(component, view, R.layout.exam_dialog_export);
  }
}

/*
 * Gives typed access to the two text views with ids in the dialog_wordcard_task_delete_commit
 * layout: tvCancel and tvCommit. Instances come only from the static inflate and bind methods,
 * which pass this layout's id to the data binding library. The library builds the concrete
 * subclass, which stores the views through the protected constructor. The overloads without a
 * component argument pass the library's default binding component to the deprecated overloads that
 * take one.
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
 * Binding base for R.layout.dialog_wordcard_task_delete_commit. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class DialogWordcardTaskDeleteCommitBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvCommit;

  /**
   * The view parameters are assigned in order, so the caller must pass the cancel view first and
   * the commit view second.
   */
  protected DialogWordcardTaskDeleteCommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvCancel,
      android.widget.TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
  }

  @NonNull
  public static DialogWordcardTaskDeleteCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the four-argument overload called with the library's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardTaskDeleteCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into root, attaches it only when attachToRoot is true,
    // and returns the library's binding for it.
    return ViewDataBinding.<DialogWordcardTaskDeleteCommitBinding>inflateInternal(inflater, R.layout.dialog_wordcard_task_delete_commit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordcardTaskDeleteCommitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller is responsible for attaching getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardTaskDeleteCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attach means the root's XML layout params are not
    // resolved at this point.
    return ViewDataBinding.<DialogWordcardTaskDeleteCommitBinding>inflateInternal(inflater, R.layout.dialog_wordcard_task_delete_commit, null, false, component);
  }

  public static DialogWordcardTaskDeleteCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordcardTaskDeleteCommitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from this layout, because the library selects the
    // binding class from this layout id.
    return (DialogWordcardTaskDeleteCommitBinding)bind(component, view, R.layout.dialog_wordcard_task_delete_commit);
  }
}

/*
 * Typed holder for the views of the dialog_wordcard_continue_learn_task_commit layout, using the
 * data binding library. It holds a message text, three action texts and a content container. The
 * static factories pass the layout id to ViewDataBinding, and the overloads without a component
 * forward with DataBindingUtil's default component. The generated subclass is what actually
 * supplies the views, through the protected constructor.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class DialogWordcardContinueLearnTaskCommitBinding extends ViewDataBinding {
  /**
   * In the generated subclass this field is the layout root itself, taken from bindings slot 0.
   */
  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContinueLearn;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRelearn;

  /**
   * The view parameters are in alphabetical field order. The subclass must match this sequence,
   * since the four TextView arguments could be swapped without any compile error.
   */
  protected DialogWordcardContinueLearnTaskCommitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContentContainer, TextView tvCancel,
      TextView tvContinueLearn, TextView tvMsg, TextView tvRelearn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContentContainer = llContentContainer;
    this.tvCancel = tvCancel;
    this.tvContinueLearn = tvContinueLearn;
    this.tvMsg = tvMsg;
    this.tvRelearn = tvRelearn;
  }

  @NonNull
  public static DialogWordcardContinueLearnTaskCommitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardContinueLearnTaskCommitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil; with attachToRoot true, root also receives
    // the new view.
    return ViewDataBinding.<DialogWordcardContinueLearnTaskCommitBinding>inflateInternal(inflater, R.layout.dialog_wordcard_continue_learn_task_commit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordcardContinueLearnTaskCommitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardContinueLearnTaskCommitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root, and parent-dependent layout
    // params are not resolved.
    return ViewDataBinding.<DialogWordcardContinueLearnTaskCommitBinding>inflateInternal(inflater, R.layout.dialog_wordcard_continue_learn_task_commit, null, false, component);
  }

  public static DialogWordcardContinueLearnTaskCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordcardContinueLearnTaskCommitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds the binding for this layout id and returns ViewDataBinding; the cast
    // narrows it.
    return (DialogWordcardContinueLearnTaskCommitBinding)bind(component, view, R.layout.dialog_wordcard_continue_learn_task_commit);
  }
}

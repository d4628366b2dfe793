/*
 * Typed holder for the views of the dialog_wordcard_recovery_commit layout, using the data binding
 * library. It holds a content container, a message text and cancel and commit texts. The static
 * inflate and bind factories pass the layout id to ViewDataBinding, and the overloads without a
 * component forward with DataBindingUtil's default component. The concrete binding that the
 * library creates fills the final fields once, through the protected constructor.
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

public abstract class DialogWordcardRecoveryCommitBinding extends ViewDataBinding {
  /**
   * A LinearLayout container, exposed so callers can reach it directly.
   */
  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvMsg;

  /**
   * View parameters are in alphabetical field order. Whatever builds this binding must pass views
   * in the same sequence, because the three TextView arguments share one type.
   */
  protected DialogWordcardRecoveryCommitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContentContainer, TextView tvCancel, TextView tvCommit,
      TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContentContainer = llContentContainer;
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public static DialogWordcardRecoveryCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardRecoveryCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil; with attachToRoot true, root also receives
    // the new view.
    return ViewDataBinding.<DialogWordcardRecoveryCommitBinding>inflateInternal(inflater, R.layout.dialog_wordcard_recovery_commit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordcardRecoveryCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardRecoveryCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root and parent-based layout
    // params are not resolved.
    return ViewDataBinding.<DialogWordcardRecoveryCommitBinding>inflateInternal(inflater, R.layout.dialog_wordcard_recovery_commit, null, false, component);
  }

  public static DialogWordcardRecoveryCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordcardRecoveryCommitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds the binding for this layout id, and the cast narrows the ViewDataBinding
    // result to this class.
    return (DialogWordcardRecoveryCommitBinding)bind(component, view, R.layout.dialog_wordcard_recovery_commit);
  }
}

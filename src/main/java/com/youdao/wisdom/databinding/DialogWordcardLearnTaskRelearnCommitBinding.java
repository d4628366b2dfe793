/*
 * Typed holder for the views of the dialog_wordcard_learn_task_relearn_commit layout, using the
 * data binding library. It holds a content container, a message text and cancel and retry texts.
 * The static inflate and bind factories give ViewDataBinding this layout id, and the overloads
 * without a component argument forward with DataBindingUtil's default component. Fields are final
 * and are filled once, by the generated subclass through the protected constructor.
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

public abstract class DialogWordcardLearnTaskRelearnCommitBinding extends ViewDataBinding {
  /**
   * In the generated subclass this field is the layout root, taken from bindings slot 0.
   */
  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRetry;

  /**
   * The parameters follow alphabetical field order, and the subclass passes array slots in this
   * same sequence. Because tvCancel, tvMsg and tvRetry share one type, a wrong order would still
   * compile.
   */
  protected DialogWordcardLearnTaskRelearnCommitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContentContainer, TextView tvCancel, TextView tvMsg,
      TextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContentContainer = llContentContainer;
    this.tvCancel = tvCancel;
    this.tvMsg = tvMsg;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static DialogWordcardLearnTaskRelearnCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardLearnTaskRelearnCommitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil; with attachToRoot true, root also receives
    // the new view.
    return ViewDataBinding.<DialogWordcardLearnTaskRelearnCommitBinding>inflateInternal(inflater, R.layout.dialog_wordcard_learn_task_relearn_commit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWordcardLearnTaskRelearnCommitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWordcardLearnTaskRelearnCommitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() and parent-based layout params
    // are not applied.
    return ViewDataBinding.<DialogWordcardLearnTaskRelearnCommitBinding>inflateInternal(inflater, R.layout.dialog_wordcard_learn_task_relearn_commit, null, false, component);
  }

  public static DialogWordcardLearnTaskRelearnCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWordcardLearnTaskRelearnCommitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id; the cast narrows the ViewDataBinding
    // it returns.
    return (DialogWordcardLearnTaskRelearnCommitBinding)bind(component, view, R.layout.dialog_wordcard_learn_task_relearn_commit);
  }
}

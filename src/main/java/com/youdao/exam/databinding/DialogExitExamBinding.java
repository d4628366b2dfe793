/*
 * Gives typed access to the exit-exam dialog layout: a title, a message, left and right button
 * texts, and the LinearLayout that holds them. Instances come from the inflate overloads, which
 * use R.layout.dialog_exit_exam, or from bind on an existing view. ViewDataBinding supplies the
 * concrete subclass and fills the fields once through the constructor.
 */
package com.youdao.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogExitExamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContentContainer;

  @NonNull
  public final TextView tvLeftBt;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvRightBt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names. Because four of them are
   * TextViews, a subclass passing them in another order would not fail; it would only mislabel the
   * buttons and texts.
   */
  protected DialogExitExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContentContainer, TextView tvLeftBt, TextView tvMsg, TextView tvRightBt,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContentContainer = llContentContainer;
    this.tvLeftBt = tvLeftBt;
    this.tvMsg = tvMsg;
    this.tvRightBt = tvRightBt;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogExitExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null until the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((DialogExitExamBinding)ViewDataBinding.<DialogExitExamBinding>inflateInternal(inflater, com.youdao.exam.R.layout.dialog_exit_exam, root, attachToRoot, component));
  }

  @NonNull
  public static DialogExitExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExitExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment. This suits a dialog that adds the returned root
    // view itself.
    return ((DialogExitExamBinding)ViewDataBinding.<DialogExitExamBinding>inflateInternal(inflater, com.youdao.exam.R.layout.dialog_exit_exam, null, false, component));
  }

  public static DialogExitExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExitExamBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated from dialog_exit_exam. The layout id passed here is what the
    // lookup matches against.
    return (DialogExitExamBinding)bind(component, view, com.youdao.exam.R.layout.dialog_exit_exam);
  }
}

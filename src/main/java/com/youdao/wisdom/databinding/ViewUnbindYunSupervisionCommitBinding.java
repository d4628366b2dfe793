/*
 * Exposes the cancel, commit, content and title TextViews of the
 * view_unbind_yun_supervision_commit layout through a data binding. Each inflate overload reaches
 * ViewDataBinding.inflateInternal and each bind overload reaches ViewDataBinding.bind, always with
 * this layout's id. The forms lacking a component argument fill in DataBindingUtil's default
 * component before delegating.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ViewUnbindYunSupervisionCommitBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four views arrive already found; the fields are final, so they are set only here, and
   * _localFieldCount goes to the base class to size its listeners.
   */
  protected ViewUnbindYunSupervisionCommitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCancel, TextView tvCommit, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewUnbindYunSupervisionCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnbindYunSupervisionCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is added to root only when attachToRoot is true; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ViewUnbindYunSupervisionCommitBinding>inflateInternal(inflater, R.layout.view_unbind_yun_supervision_commit, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUnbindYunSupervisionCommitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUnbindYunSupervisionCommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view whose root layout params from XML are not
    // applied.
    return ViewDataBinding.<ViewUnbindYunSupervisionCommitBinding>inflateInternal(inflater, R.layout.view_unbind_yun_supervision_commit, null, false, component);
  }

  public static ViewUnbindYunSupervisionCommitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUnbindYunSupervisionCommitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is narrowed here.
    return (ViewUnbindYunSupervisionCommitBinding)bind(component, view, R.layout.view_unbind_yun_supervision_commit);
  }
}

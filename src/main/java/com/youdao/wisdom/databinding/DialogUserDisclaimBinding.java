/*
 * Typed holder for the views of the dialog_user_disclaim layout, built on the AndroidX data
 * binding library. The static inflate and bind factories pass the layout id to ViewDataBinding,
 * which creates the concrete binding and hands the views it found to the protected constructor.
 * Each factory without a component argument forwards to its overload with one, supplying
 * DataBindingUtil's default component.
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
import com.youdao.wisdom.base.richtext.YTextView;

public abstract class DialogUserDisclaimBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  /**
   * Declared as the project's YTextView type rather than TextView, so callers can use that type's
   * methods without a cast.
   */
  @NonNull
  public final YTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this. _localFieldCount tells the base class how many observable fields it
   * tracks, and each view argument is stored in its final field unchanged.
   */
  protected DialogUserDisclaimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvCommit, YTextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogUserDisclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserDisclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil. When attachToRoot is true, the
    // new view is added to root as well as being returned in the binding.
    return ViewDataBinding.<DialogUserDisclaimBinding>inflateInternal(inflater, R.layout.dialog_user_disclaim, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserDisclaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserDisclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so layout params that depend on a parent are not resolved, and the
    // caller must attach getRoot() itself.
    return ViewDataBinding.<DialogUserDisclaimBinding>inflateInternal(inflater, R.layout.dialog_user_disclaim, null, false, component);
  }

  public static DialogUserDisclaimBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserDisclaimBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id and returns it typed as
    // ViewDataBinding. The cast narrows it to this class.
    return (DialogUserDisclaimBinding)bind(component, view, R.layout.dialog_user_disclaim);
  }
}

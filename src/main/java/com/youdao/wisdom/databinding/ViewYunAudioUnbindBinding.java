/*
 * Gives typed access to the account-unbind and cancel TextViews of the view_yun_audio_unbind
 * layout through data binding. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * every bind overload in ViewDataBinding.bind, with this layout's id. The overloads without a
 * component argument use DataBindingUtil's default component.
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

public abstract class ViewYunAudioUnbindBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccountUnbind;

  @NonNull
  public final TextView tvCancel;

  /**
   * Stores the two views already found; _localFieldCount is handed to ViewDataBinding to size its
   * listeners for observable fields.
   */
  protected ViewYunAudioUnbindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAccountUnbind, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccountUnbind = tvAccountUnbind;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ViewYunAudioUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers do not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewYunAudioUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true, and the binding for it is
    // returned.
    return ViewDataBinding.<ViewYunAudioUnbindBinding>inflateInternal(inflater, R.layout.view_yun_audio_unbind, root, attachToRoot, component);
  }

  @NonNull
  public static ViewYunAudioUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewYunAudioUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is detached and its root layout params from XML are
    // ignored.
    return ViewDataBinding.<ViewYunAudioUnbindBinding>inflateInternal(inflater, R.layout.view_yun_audio_unbind, null, false, component);
  }

  public static ViewYunAudioUnbindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewYunAudioUnbindBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-type result of ViewDataBinding.bind.
    return (ViewYunAudioUnbindBinding)bind(component, view, R.layout.view_yun_audio_unbind);
  }
}

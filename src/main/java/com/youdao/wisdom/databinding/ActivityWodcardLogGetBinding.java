/*
 * Exposes the two views of the log-retrieval layout, a SwitchCompat and a TextView, and the static
 * factories that create a binding for that layout. The protected constructor stores both views
 * once, in final fields. Every inflate overload routes to ViewDataBinding.inflateInternal with
 * R.layout.activity_wodcard_log_get, defaulting the component through DataBindingUtil when none is
 * given. The bind overloads wrap a tree that is already inflated.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ActivityWodcardLogGetBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchLog;

  @NonNull
  public final TextView tvGetLog;

  /**
   * Argument order must be switchLog then tvGetLog. Both types differ, so swapping them in a
   * subclass fails at compile time rather than binding the wrong view.
   */
  protected ActivityWodcardLogGetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat switchLog, TextView tvGetLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchLog = switchLog;
    this.tvGetLog = tvGetLog;
  }

  @NonNull
  public static ActivityWodcardLogGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWodcardLogGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWodcardLogGetBinding>inflateInternal(inflater, R.layout.activity_wodcard_log_get, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWodcardLogGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWodcardLogGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWodcardLogGetBinding>inflateInternal(inflater, R.layout.activity_wodcard_log_get, null, false, component);
  }

  public static ActivityWodcardLogGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWodcardLogGetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind builds the binding class for the given layout ID.
    return (ActivityWodcardLogGetBinding)bind(component, view, R.layout.activity_wodcard_log_get);
  }
}

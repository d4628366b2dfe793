/*
 * Gives typed access to the four text views of the view_notification_tip data-binding layout,
 * layered on ViewDataBinding: title, content, cancel and commit. All inflate and bind overloads
 * route to the data binding library with this layout id. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the library's calls are the
 * only source of instances.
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

public abstract class ViewNotificationTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called with views already found by the library. The first three arguments go to
   * ViewDataBinding as they are, and each field is written once.
   */
  protected ViewNotificationTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvCommit, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true and root is non-null, the view is
    // added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNotificationTipBinding>inflateInternal(inflater, R.layout.view_notification_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNotificationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNotificationTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewNotificationTipBinding>inflateInternal(inflater, R.layout.view_notification_tip, null, false, component);
  }

  @NonNull
  public static ViewNotificationTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewNotificationTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result for view_notification_tip to this type.
    return (ViewNotificationTipBinding)bind(component, view, R.layout.view_notification_tip);
  }
}

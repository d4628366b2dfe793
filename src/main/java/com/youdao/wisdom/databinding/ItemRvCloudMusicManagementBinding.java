/*
 * Gives typed access to the four views of the item_rv_cloud_music_management layout: three
 * TextViews and one plain View, each set once by the protected constructor. The static inflate and
 * bind methods are the entry points. Overloads without a component argument pass DataBindingUtil's
 * default component to the overloads that take one. Those hand this layout's id to
 * ViewDataBinding, which builds the concrete binding and supplies the views.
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

public abstract class ItemRvCloudMusicManagementBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentDetail;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final View viewIcon;

  /**
   * Subclasses call this with views already located in the inflated tree; _localFieldCount tells
   * the base class how many observable fields it tracks for change callbacks.
   */
  protected ItemRvCloudMusicManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvContentDetail, TextView tvSwitch,
      View viewIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvContentDetail = tvContentDetail;
    this.tvSwitch = tvSwitch;
    this.viewIcon = viewIcon;
  }

  @NonNull
  public static ItemRvCloudMusicManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvCloudMusicManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvCloudMusicManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Normal LayoutInflater rules apply: a non-null root supplies layout parameters, and
    // attachToRoot decides whether the new view is also added to it.
    return ViewDataBinding.<ItemRvCloudMusicManagementBinding>inflateInternal(inflater, R.layout.item_rv_cloud_music_management, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRvCloudMusicManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<ItemRvCloudMusicManagementBinding>inflateInternal(inflater, R.layout.item_rv_cloud_music_management, null, false, component);
  }

  public static ItemRvCloudMusicManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvCloudMusicManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view inflated from this layout id; the cast assumes ViewDataBinding returns a
    // binding of this class for it.
    return (ItemRvCloudMusicManagementBinding)bind(component, view, R.layout.item_rv_cloud_music_management);
  }
}

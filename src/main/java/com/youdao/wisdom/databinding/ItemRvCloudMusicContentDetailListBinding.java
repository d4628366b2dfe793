/*
 * Abstract binding for item_rv_cloud_music_content_detail_list with six views: a CheckBox switch
 * button, a CollapsibleLinearLayout, a LinearLayout content area and three text views for blank,
 * info and title. Callers get it through inflate or bind and then read the public fields. Every
 * inflate overload passes this layout id to ViewDataBinding.inflateInternal. The overloads without
 * a component use DataBindingUtil's default one, and those without a parent use a null root with
 * no attachment. bind casts what the base-class bind returns for a view that is already inflated.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.view.CollapsibleLinearLayout;

public abstract class ItemRvCloudMusicContentDetailListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSwitchBt;

  @NonNull
  public final CollapsibleLinearLayout cllContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The six views are stored as given in public final fields, in alphabetical order by name.
   * _localFieldCount only passes through to the base class.
   */
  protected ItemRvCloudMusicContentDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSwitchBt, CollapsibleLinearLayout cllContent,
      LinearLayout llContent, TextView tvBlank, TextView tvInfo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSwitchBt = cbSwitchBt;
    this.cllContent = cllContent;
    this.llContent = llContent;
    this.tvBlank = tvBlank;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRvCloudMusicContentDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers can stay off the @Deprecated overload that
    // takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvCloudMusicContentDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal gets this layout id together with the caller's root and attach choice, so
    // attaching works as it does with LayoutInflater.
    return ViewDataBinding.<ItemRvCloudMusicContentDetailListBinding>inflateInternal(inflater, R.layout.item_rv_cloud_music_content_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvCloudMusicContentDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: default component, no parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvCloudMusicContentDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the new view unattached, and the layout-params attributes on its root
    // are not applied.
    return ViewDataBinding.<ItemRvCloudMusicContentDetailListBinding>inflateInternal(inflater, R.layout.item_rv_cloud_music_content_detail_list, null, false, component);
  }

  public static ItemRvCloudMusicContentDetailListBinding bind(@NonNull View view) {
    // The view must already have been inflated from item_rv_cloud_music_content_detail_list for
    // the binding to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvCloudMusicContentDetailListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind's result is cast to this type using this layout's id.
    return (ItemRvCloudMusicContentDetailListBinding)bind(component, view, R.layout.item_rv_cloud_music_content_detail_list);
  }
}

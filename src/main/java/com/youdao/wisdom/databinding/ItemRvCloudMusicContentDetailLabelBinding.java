/*
 * Abstract binding for item_rv_cloud_music_content_detail_label with five views: a
 * CollapsibleFlowLayout, three text views (blank, info and title) and a FrameLayout edit button.
 * Callers read these fields directly after creating the binding. The inflate overloads pass this
 * layout id to ViewDataBinding.inflateInternal, filling in DataBindingUtil's default component
 * when none is given and inflating detached when there is no parent. bind attaches to an existing
 * view through the base-class bind and casts the result.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.view.CollapsibleFlowLayout;

public abstract class ItemRvCloudMusicContentDetailLabelBinding extends ViewDataBinding {
  @NonNull
  public final CollapsibleFlowLayout cflLabel;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout viewEditBt;

  /**
   * Each view argument is stored unchanged in its public final field. The order here is
   * alphabetical by field name, which need not match the slot order a subclass reads them in.
   */
  protected ItemRvCloudMusicContentDetailLabelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CollapsibleFlowLayout cflLabel, TextView tvBlank, TextView tvInfo,
      TextView tvTitle, FrameLayout viewEditBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cflLabel = cflLabel;
    this.tvBlank = tvBlank;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.viewEditBt = viewEditBt;
  }

  @NonNull
  public static ItemRvCloudMusicContentDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, keeping the @Deprecated component overload out of
    // ordinary calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvCloudMusicContentDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives this layout id, so the binding created matches
    // item_rv_cloud_music_content_detail_label.
    return ViewDataBinding.<ItemRvCloudMusicContentDetailLabelBinding>inflateInternal(inflater, R.layout.item_rv_cloud_music_content_detail_label, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRvCloudMusicContentDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortest form: default component, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvCloudMusicContentDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout params are dropped and nothing is attached.
    return ViewDataBinding.<ItemRvCloudMusicContentDetailLabelBinding>inflateInternal(inflater, R.layout.item_rv_cloud_music_content_detail_label, null, false, component);
  }

  public static ItemRvCloudMusicContentDetailLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvCloudMusicContentDetailLabelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind producing a binding for this layout.
    return (ItemRvCloudMusicContentDetailLabelBinding)bind(component, view, R.layout.item_rv_cloud_music_content_detail_label);
  }
}

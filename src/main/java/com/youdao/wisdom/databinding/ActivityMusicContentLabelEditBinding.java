/*
 * Exposes eight views of the activity_music_content_label_edit layout as final typed fields, among
 * them a CheckBox, a FlowLayout from the app's widget package, a MultiStateView from the base-app
 * library and a plain View. Instances come only through the protected constructor, which a
 * concrete subclass calls after mapping the layout, and outside code gets one from the static
 * inflate or bind methods. Those form two chains, inflate for new view trees and bind for existing
 * ones. Each fills in DataBindingUtil's default component when none is given, then hands
 * R.layout.activity_music_content_label_edit to ViewDataBinding.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.FlowLayout;

public abstract class ActivityMusicContentLabelEditBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbListLabelSwitch;

  @NonNull
  public final FlowLayout flLabel;

  @NonNull
  public final FrameLayout flLabelContainer;

  @NonNull
  public final MultiStateView msvContent;

  @NonNull
  public final RelativeLayout rlListLabelTitleContainer;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvKeyName;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View viewLine;

  /**
   * The subclass must pass views in this parameter order; tvInfo and tvKeyName share a type, so
   * swapping them would still compile.
   */
  protected ActivityMusicContentLabelEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbListLabelSwitch, FlowLayout flLabel,
      FrameLayout flLabelContainer, MultiStateView msvContent,
      RelativeLayout rlListLabelTitleContainer, TextView tvInfo, TextView tvKeyName, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbListLabelSwitch = cbListLabelSwitch;
    this.flLabel = flLabel;
    this.flLabelContainer = flLabelContainer;
    this.msvContent = msvContent;
    this.rlListLabelTitleContainer = rlListLabelTitleContainer;
    this.tvInfo = tvInfo;
    this.tvKeyName = tvKeyName;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityMusicContentLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component read at call time.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} and
   * {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityMusicContentLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root makes LayoutInflater ignore attachToRoot, so the views come back detached.
    return ViewDataBinding.<ActivityMusicContentLabelEditBinding>inflateInternal(inflater, R.layout.activity_music_content_label_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMusicContentLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} and
   * {@link DataBindingUtil#inflate(LayoutInflater, int, DataBindingComponent)}
   */
  @NonNull
  @Deprecated
  public static ActivityMusicContentLabelEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, so the caller must add getRoot() to a parent.
    return ViewDataBinding.<ActivityMusicContentLabelEditBinding>inflateInternal(inflater, R.layout.activity_music_content_label_edit, null, false, component);
  }

  public static ActivityMusicContentLabelEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMusicContentLabelEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout, because bind chooses the binding class from the layout
    // id and the cast fails for any other type.
    return (ActivityMusicContentLabelEditBinding)bind(component, view, R.layout.activity_music_content_label_edit);
  }
}

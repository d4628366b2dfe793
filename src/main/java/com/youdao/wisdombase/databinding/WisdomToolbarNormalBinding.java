/*
 * Gives typed access to the eight views of the standard toolbar layout: title root, title,
 * back-arrow container and two right option areas with their text and image views. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.wisdom_toolbar_normal, and the
 * overloads without a component pass DataBindingUtil's default. bind goes through the data binding
 * mapper, which needs the root tag "layout/wisdom_toolbar_normal_0" and then builds
 * WisdomToolbarNormalBindingImpl. WisdomNormalActivity uses the parentless inflate.
 */
package com.youdao.wisdombase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdombase.R;

public abstract class WisdomToolbarNormalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRightOptions;

  /**
   * A LinearLayout, unlike flRightOptions, which is a FrameLayout.
   */
  @NonNull
  public final LinearLayout flRightOptions1;

  /**
   * The back-arrow target is the FrameLayout container, which WisdomNormalActivity listens to by
   * the id iv_back_arrow.
   */
  @NonNull
  public final FrameLayout ivBackArrow;

  @NonNull
  public final ImageView ivRightOptionsImage;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvRightOptionsText;

  @NonNull
  public final TextView tvRightOptionsText1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called by WisdomToolbarNormalBindingImpl with views picked from its mapped array.
   */
  protected WisdomToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRightOptions, LinearLayout flRightOptions1, FrameLayout ivBackArrow,
      ImageView ivRightOptionsImage, RelativeLayout titleRoot, TextView tvRightOptionsText,
      TextView tvRightOptionsText1, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRightOptions = flRightOptions;
    this.flRightOptions1 = flRightOptions1;
    this.ivBackArrow = ivBackArrow;
    this.ivRightOptionsImage = ivRightOptionsImage;
    this.titleRoot = titleRoot;
    this.tvRightOptionsText = tvRightOptionsText;
    this.tvRightOptionsText1 = tvRightOptionsText1;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static WisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WisdomToolbarNormalBinding>inflateInternal(inflater, R.layout.wisdom_toolbar_normal, root, attachToRoot, component);
  }

  @NonNull
  public static WisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; WisdomNormalActivity.setToolBar uses this overload and takes the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WisdomToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless and unattached, so the caller decides where the root goes.
    return ViewDataBinding.<WisdomToolbarNormalBinding>inflateInternal(inflater, R.layout.wisdom_toolbar_normal, null, false, component);
  }

  public static WisdomToolbarNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WisdomToolbarNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws if the view has no tag or a wrong tag, and returns null for an unknown
    // layout id.
    return (WisdomToolbarNormalBinding)bind(component, view, R.layout.wisdom_toolbar_normal);
  }
}

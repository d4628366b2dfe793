/*
 * Declares the data-binding holder for R.layout.toolbar_normal. It exposes the back arrow, the
 * right options icon, the title text, the root layout and a nested LayoutCapsuleBinding for the
 * included capsule layout. The class is abstract; its inflate and bind factories hand layout
 * creation to ViewDataBinding, which returns the concrete subclass for this layout. Each short
 * overload fills in DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload
 * that takes an explicit component.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ToolbarNormalBinding extends ViewDataBinding {
  @NonNull
  public final LayoutCapsuleBinding clCapsuleBinding;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final ImageView ivRightOptions;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvAppletTitle;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass passes 1
   * for the capsule binding.
   */
  protected ToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutCapsuleBinding clCapsuleBinding, ImageView ivBackArrow, ImageView ivRightOptions,
      RelativeLayout titleRoot, TextView tvAppletTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCapsuleBinding = clCapsuleBinding;
    this.ivBackArrow = ivBackArrow;
    this.ivRightOptions = ivRightOptions;
    this.titleRoot = titleRoot;
    this.tvAppletTitle = tvAppletTitle;
  }

  @NonNull
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolbarNormalBinding>inflateInternal(inflater, R.layout.toolbar_normal, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ToolbarNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarNormalBinding>inflateInternal(inflater, R.layout.toolbar_normal, null, false, component);
  }

  public static ToolbarNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ToolbarNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding can build the binding for this layout, then casts
    // the returned ViewDataBinding to this type.
    return (ToolbarNormalBinding)bind(component, view, R.layout.toolbar_normal);
  }
}

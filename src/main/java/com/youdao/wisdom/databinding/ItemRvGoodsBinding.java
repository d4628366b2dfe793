/*
 * Binds the item_rv_goods layout to typed fields: one ImageView and five TextViews, each assigned
 * once by the protected constructor. Callers use the static inflate overloads to create the view
 * tree, or bind for an existing tree. Any overload missing a component argument supplies
 * DataBindingUtil's default component and forwards. The final call passes this layout's id to
 * ViewDataBinding, which creates the matching subclass and hands it the views.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ItemRvGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOriginalNum;

  @NonNull
  public final TextView tvOriginalPoints;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical field order; the five TextViews are interchangeable by type, so
   * their order here decides which field gets which view.
   */
  protected ItemRvGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvNum, TextView tvOriginalNum, TextView tvOriginalPoints,
      TextView tvPoints, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvNum = tvNum;
    this.tvOriginalNum = tvOriginalNum;
    this.tvOriginalPoints = tvOriginalPoints;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRvGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to that parent as
    // well as being returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this always produces an item_rv_goods binding regardless of the
    // component passed.
    return ViewDataBinding.<ItemRvGoodsBinding>inflateInternal(inflater, R.layout.item_rv_goods, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRvGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the view has no container layout parameters yet.
    return ViewDataBinding.<ItemRvGoodsBinding>inflateInternal(inflater, R.layout.item_rv_goods, null, false, component);
  }

  public static ItemRvGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvGoodsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_rv_goods.
    return (ItemRvGoodsBinding)bind(component, view, R.layout.item_rv_goods);
  }
}

package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

/**
 * Abstract base for item_points_mall_goods_type. Instances come only from inflateInternal or bind,
 * which choose the concrete class by layout id.
 */
public abstract class ItemPointsMallGoodsTypeBinding extends ViewDataBinding {
  protected ItemPointsMallGoodsTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPointsMallGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_points_mall_goods_type, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemPointsMallGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which binding is built. The cast to this type holds only
    // while that id maps to this class.
    return ViewDataBinding.<ItemPointsMallGoodsTypeBinding>inflateInternal(inflater, R.layout.item_points_mall_goods_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPointsMallGoodsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_points_mall_goods_type, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemPointsMallGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPointsMallGoodsTypeBinding>inflateInternal(inflater, R.layout.item_points_mall_goods_type, null, false, component);
  }

  /**
   * view must be the root of an inflated item_points_mall_goods_type, because that layout id is
   * what selects the binding.
   */
  public static ItemPointsMallGoodsTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemPointsMallGoodsTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the given layout id mapping to this binding class.
    return (ItemPointsMallGoodsTypeBinding)bind(component, view, R.layout.item_points_mall_goods_type);
  }
}

/*
 * Declares typed references to the views of the activity_product_detail layout and the static
 * factories that create them through the data binding library. Overloads without a component
 * supply DataBindingUtil's default component and forward to the deprecated overloads. Those
 * overloads ask ViewDataBinding to inflate or bind the layout. The concrete subclass it creates
 * supplies the eight views through the protected constructor.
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

import com.youdao.baseapp.views.RatioImageView;
import com.youdao.wisdom.R;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final RatioImageView ivProduct;

  @NonNull
  public final TextView tvDividerLine;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvOriginalPoints;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsUnit;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are positional and seven are TextViews, so the subclass must pass them in this exact
   * order or fields end up pointing at the wrong views.
   */
  protected ActivityProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RatioImageView ivProduct, TextView tvDividerLine, TextView tvExchange,
      TextView tvOriginalPoints, TextView tvPoints, TextView tvPointsUnit, TextView tvSubtitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProduct = ivProduct;
    this.tvDividerLine = tvDividerLine;
    this.tvExchange = tvExchange;
    this.tvOriginalPoints = tvOriginalPoints;
    this.tvPoints = tvPoints;
    this.tvPointsUnit = tvPointsUnit;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; the binding still covers only the
    // layout's own views.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root is created detached.
    return ViewDataBinding.<ActivityProductDetailBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  public static ActivityProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library binds the view by layout id and returns a general ViewDataBinding, narrowed here
    // by the cast.
    return (ActivityProductDetailBinding)bind(component, view, R.layout.activity_product_detail);
  }
}

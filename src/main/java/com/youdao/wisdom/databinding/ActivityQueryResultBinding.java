/*
 * Declares typed fields for four views of the activity_query_result layout: two ImageViews, a
 * TextView and a CustomViewPager. Static factories either inflate that layout or attach to a view
 * that is already inflated. The plain overloads supply DataBindingUtil.getDefaultComponent() and
 * delegate to deprecated overloads taking an explicit component. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_query_result and return the
 * binding cast to this type.
 */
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
 * Binding base for R.layout.activity_query_result. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityQueryResultBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView ivLeftArrow;

  @NonNull
  public final android.widget.ImageView ivRightArrow;

  @NonNull
  public final android.widget.TextView tvWordGuide;

  @NonNull
  public final com.youdao.wisdom.base.CustomViewPager viewPager;

  /**
   * _localFieldCount sets how many observable fields the base class tracks. The subclass shown
   * passes 0, and the four views follow in the order they are stored.
   */
  protected ActivityQueryResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLeftArrow,
      android.widget.ImageView ivRightArrow,
      android.widget.TextView tvWordGuide,
      com.youdao.wisdom.base.CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.tvWordGuide = tvWordGuide;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root is used only
    // to produce layout params for the new root view.
    return ViewDataBinding.<ActivityQueryResultBinding>inflateInternal(inflater, R.layout.activity_query_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQueryResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQueryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the root view itself.
    return ViewDataBinding.<ActivityQueryResultBinding>inflateInternal(inflater, R.layout.activity_query_result, null, false, component);
  }

  public static ActivityQueryResultBinding bind(@NonNull View view) {
    // Attaches to an already inflated view using the default component instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQueryResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQueryResultBinding)bind(component, view, R.layout.activity_query_result);
  }
}

/*
 * Holds the twelve views with ids in activity_badge_detail as final fields and gives static
 * factories for a binding of that layout. Inflating goes through ViewDataBinding.inflateInternal
 * and attaching to an existing view goes through ViewDataBinding.bind, both keyed by this layout's
 * id. When the caller gives no component, DataBindingUtil's default component is used. The
 * concrete subclass hands over the views it found through the protected constructor, so the fields
 * never change after construction.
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
 * Binding base for R.layout.activity_badge_detail. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityBadgeDetailBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.FrameLayout flBackBt;

  @NonNull
  public final android.widget.HorizontalScrollView hsvContainer;

  @NonNull
  public final android.widget.ImageView ivSmallBadgeIcon;

  @NonNull
  public final android.widget.LinearLayout llBadgeList;

  @NonNull
  public final com.youdao.baseapp.views.MultiStateView multiStateView;

  @NonNull
  public final android.widget.TextView tvBadgeState;

  @NonNull
  public final android.widget.TextView tvBadgeTitle;

  @NonNull
  public final android.widget.TextView tvConditionContent;

  @NonNull
  public final android.widget.TextView tvGetTimeContent;

  @NonNull
  public final android.widget.TextView tvShare;

  @NonNull
  public final android.widget.TextView tvSmallBadgeTitle;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  protected ActivityBadgeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flBackBt,
      android.widget.HorizontalScrollView hsvContainer,
      android.widget.ImageView ivSmallBadgeIcon,
      android.widget.LinearLayout llBadgeList,
      com.youdao.baseapp.views.MultiStateView multiStateView,
      android.widget.TextView tvBadgeState,
      android.widget.TextView tvBadgeTitle,
      android.widget.TextView tvConditionContent,
      android.widget.TextView tvGetTimeContent,
      android.widget.TextView tvShare,
      android.widget.TextView tvSmallBadgeTitle,
      androidx.viewpager.widget.ViewPager viewPager) {
    // The local field count is how many observed fields the base class will watch; the subclass
    // passes 0, so none are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.flBackBt = flBackBt;
    this.hsvContainer = hsvContainer;
    this.ivSmallBadgeIcon = ivSmallBadgeIcon;
    this.llBadgeList = llBadgeList;
    this.multiStateView = multiStateView;
    this.tvBadgeState = tvBadgeState;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvConditionContent = tvConditionContent;
    this.tvGetTimeContent = tvGetTimeContent;
    this.tvShare = tvShare;
    this.tvSmallBadgeTitle = tvSmallBadgeTitle;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice on unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; otherwise it
    // stays detached.
    return ViewDataBinding.<ActivityBadgeDetailBinding>inflateInternal(inflater, R.layout.activity_badge_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and goes to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place getRoot() in a view tree itself.
    return ViewDataBinding.<ActivityBadgeDetailBinding>inflateInternal(inflater, R.layout.activity_badge_detail, null, false, component);
  }

  public static ActivityBadgeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBadgeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout, so the base bind returns this type.
    return (ActivityBadgeDetailBinding)bind(component, view, R.layout.activity_badge_detail);
  }
}

/*
 * Holds the eight views with ids in activity_badge_share, among them a CircleImageView and a
 * ConstraintLayout, and offers static factories for that layout's binding. Each inflate overload
 * ends in ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind,
 * keyed by this layout's id. Callers that give no component get DataBindingUtil's default one. The
 * concrete subclass supplies the views once through the protected constructor.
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
 * Binding base for R.layout.activity_badge_share. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityBadgeShareBinding extends ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout badgeCardContainer;

  @NonNull
  public final android.widget.ImageView ivBadge;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivUserAvatar;

  @NonNull
  public final com.youdao.baseapp.views.MultiStateView multiStateView;

  @NonNull
  public final android.widget.TextView tvBadgeGetTimeMonthDay;

  @NonNull
  public final android.widget.TextView tvBadgeGetTimeYear;

  @NonNull
  public final android.widget.TextView tvBadgeTitle;

  @NonNull
  public final android.widget.TextView tvUserName;

  protected ActivityBadgeShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout badgeCardContainer,
      android.widget.ImageView ivBadge,
      de.hdodenhof.circleimageview.CircleImageView ivUserAvatar,
      com.youdao.baseapp.views.MultiStateView multiStateView,
      android.widget.TextView tvBadgeGetTimeMonthDay,
      android.widget.TextView tvBadgeGetTimeYear,
      android.widget.TextView tvBadgeTitle,
      android.widget.TextView tvUserName) {
    // The subclass passes zero local fields, so the base class observes nothing for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeCardContainer = badgeCardContainer;
    this.ivBadge = ivBadge;
    this.ivUserAvatar = ivUserAvatar;
    this.multiStateView = multiStateView;
    this.tvBadgeGetTimeMonthDay = tvBadgeGetTimeMonthDay;
    this.tvBadgeGetTimeYear = tvBadgeGetTimeYear;
    this.tvBadgeTitle = tvBadgeTitle;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ActivityBadgeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadgeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null parent only supplies layout parameters and the root
    // stays detached.
    return ViewDataBinding.<ActivityBadgeShareBinding>inflateInternal(inflater, R.layout.activity_badge_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBadgeShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component, no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBadgeShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root has no parent until the caller adds it.
    return ViewDataBinding.<ActivityBadgeShareBinding>inflateInternal(inflater, R.layout.activity_badge_share, null, false, component);
  }

  public static ActivityBadgeShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBadgeShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from this layout; the cast relies on that.
    return (ActivityBadgeShareBinding)bind(component, view, R.layout.activity_badge_share);
  }
}

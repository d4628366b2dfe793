/*
 * Declares the typed view fields and factory methods for the activity_points_center layout on top
 * of the data binding library's ViewDataBinding. The inflate and bind overloads without a
 * component argument fetch DataBindingUtil's default component and delegate to their deprecated
 * counterparts. Those counterparts call into ViewDataBinding to inflate or bind the layout and
 * produce the concrete subclass that fills these fields. Outside code can only create instances
 * through these factories, since the constructor is protected.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.wisdom.R;
import com.youdao.wisdom.base.CustomViewPager;

public abstract class ActivityPointsCenterBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView checkInSuccessView;

  @NonNull
  public final FrameLayout flBackBt;

  @NonNull
  public final LinearLayout llContentTitleContainer;

  @NonNull
  public final ConstraintLayout rlTitleBarContainer;

  @NonNull
  public final TextView tvMineBt;

  @NonNull
  public final TextView tvPointsMall;

  @NonNull
  public final TextView tvTaskCenter;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; each view argument
   * is stored in the field of the same name.
   */
  protected ActivityPointsCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView checkInSuccessView, FrameLayout flBackBt,
      LinearLayout llContentTitleContainer, ConstraintLayout rlTitleBarContainer, TextView tvMineBt,
      TextView tvPointsMall, TextView tvTaskCenter, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkInSuccessView = checkInSuccessView;
    this.flBackBt = flBackBt;
    this.llContentTitleContainer = llContentTitleContainer;
    this.rlTitleBarContainer = rlTitleBarContainer;
    this.tvMineBt = tvMineBt;
    this.tvPointsMall = tvPointsMall;
    this.tvTaskCenter = tvTaskCenter;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPointsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for this
    // layout id, cast to this type.
    return ViewDataBinding.<ActivityPointsCenterBinding>inflateInternal(inflater, R.layout.activity_points_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointsCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root comes back detached.
    return ViewDataBinding.<ActivityPointsCenterBinding>inflateInternal(inflater, R.layout.activity_points_center, null, false, component);
  }

  public static ActivityPointsCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointsCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for this layout id; the cast narrows it to
    // this type.
    return (ActivityPointsCenterBinding)bind(component, view, R.layout.activity_points_center);
  }
}

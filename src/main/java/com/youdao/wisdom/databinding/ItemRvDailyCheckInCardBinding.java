/*
 * Exposes every view of the item_rv_daily_check_in_card layout as a public final field: eight
 * LinearLayouts, a SwitchCompat, eighteen TextViews and one plain View. The protected constructor
 * is the only place these fields are assigned, so a subclass must locate all 27 views before
 * calling it. Callers get an instance through the static inflate or bind methods, which always end
 * in ViewDataBinding with this layout's id. Overloads that omit the component fill in
 * DataBindingUtil's default component.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ItemRvDailyCheckInCardBinding extends ViewDataBinding {
  /**
   * Fields are declared in alphabetical order of their names, not in layout order, and the
   * constructor takes its parameters in that same order.
   */
  @NonNull
  public final LinearLayout llFiveContainer;

  @NonNull
  public final LinearLayout llFourContainer;

  @NonNull
  public final LinearLayout llOneContainer;

  @NonNull
  public final LinearLayout llPointsDetail;

  @NonNull
  public final LinearLayout llSevenContainer;

  @NonNull
  public final LinearLayout llSixContainer;

  @NonNull
  public final LinearLayout llThreeContainer;

  @NonNull
  public final LinearLayout llTwoContainer;

  /**
   * Being a SwitchCompat, this view holds its own checked state; nothing in this binding reads or
   * sets it, so callers manage it directly.
   */
  @NonNull
  public final SwitchCompat switchCheckInRemind;

  @NonNull
  public final TextView tvCheckInNow;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFiveText;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFourText;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvOneText;

  @NonNull
  public final TextView tvSeven;

  @NonNull
  public final TextView tvSevenText;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvSixText;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvThreeText;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTotalPoints;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvTwoText;

  @NonNull
  public final View viewContinueCheckInRules;

  /**
   * The 27 view parameters follow the alphabetical field order. Many share the TextView type, so
   * passing two of them in swapped order still compiles but makes each field point at the other
   * view.
   */
  protected ItemRvDailyCheckInCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFiveContainer, LinearLayout llFourContainer,
      LinearLayout llOneContainer, LinearLayout llPointsDetail, LinearLayout llSevenContainer,
      LinearLayout llSixContainer, LinearLayout llThreeContainer, LinearLayout llTwoContainer,
      SwitchCompat switchCheckInRemind, TextView tvCheckInNow, TextView tvFive, TextView tvFiveText,
      TextView tvFour, TextView tvFourText, TextView tvOne, TextView tvOneText, TextView tvSeven,
      TextView tvSevenText, TextView tvSix, TextView tvSixText, TextView tvThree,
      TextView tvThreeText, TextView tvTip, TextView tvTotalPoints, TextView tvTwo,
      TextView tvTwoText, View viewContinueCheckInRules) {
    // The base class is set up first, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llFiveContainer = llFiveContainer;
    this.llFourContainer = llFourContainer;
    this.llOneContainer = llOneContainer;
    this.llPointsDetail = llPointsDetail;
    this.llSevenContainer = llSevenContainer;
    this.llSixContainer = llSixContainer;
    this.llThreeContainer = llThreeContainer;
    this.llTwoContainer = llTwoContainer;
    this.switchCheckInRemind = switchCheckInRemind;
    this.tvCheckInNow = tvCheckInNow;
    this.tvFive = tvFive;
    this.tvFiveText = tvFiveText;
    this.tvFour = tvFour;
    this.tvFourText = tvFourText;
    this.tvOne = tvOne;
    this.tvOneText = tvOneText;
    this.tvSeven = tvSeven;
    this.tvSevenText = tvSevenText;
    this.tvSix = tvSix;
    this.tvSixText = tvSixText;
    this.tvThree = tvThree;
    this.tvThreeText = tvThreeText;
    this.tvTip = tvTip;
    this.tvTotalPoints = tvTotalPoints;
    this.tvTwo = tvTwo;
    this.tvTwoText = tvTwoText;
    this.viewContinueCheckInRules = viewContinueCheckInRules;
  }

  @NonNull
  public static ItemRvDailyCheckInCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload with the default component, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRvDailyCheckInCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new item view is added to root as well as
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRvDailyCheckInCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate path produces a binding for
    // item_rv_daily_check_in_card and nothing else.
    return ViewDataBinding.<ItemRvDailyCheckInCardBinding>inflateInternal(inflater, R.layout.item_rv_daily_check_in_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemRvDailyCheckInCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<ItemRvDailyCheckInCardBinding>inflateInternal(inflater, R.layout.item_rv_daily_check_in_card, null, false, component);
  }

  public static ItemRvDailyCheckInCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRvDailyCheckInCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of this layout; the result is cast to this class
    // without a further check.
    return (ItemRvDailyCheckInCardBinding)bind(component, view, R.layout.item_rv_daily_check_in_card);
  }
}

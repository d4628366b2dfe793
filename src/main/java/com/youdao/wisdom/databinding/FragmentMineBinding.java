/*
 * Holds typed references to every id-bearing view of the fragment_mine layout, so callers reach
 * views through fields instead of lookups. The class is abstract: a subclass maps the inflated
 * tree and passes each view into the protected constructor, which forwards the root, the component
 * and the local field count to ViewDataBinding and stores the rest. The static inflate overloads
 * create a new view tree from R.layout.fragment_mine, and the bind overloads wrap an existing one.
 * Both kinds of entry fill in the default component from DataBindingUtil when the caller gives
 * none.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youdao.wisdom.R;

public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null. The constructor assigns them without any
   * checks, so a subclass must supply a real view for each argument.
   */
  @NonNull
  public final ConstraintLayout clChildOne;

  @NonNull
  public final ConstraintLayout clChildThree;

  @NonNull
  public final ConstraintLayout clChildTwo;

  /**
   * The One, Two and Three suffixes repeat across the device containers and the icon, title,
   * subtitle, nickname, Sn and choose fields below. Keep each set of three in step when adding or
   * removing one.
   */
  @NonNull
  public final ConstraintLayout clDeviceOne;

  @NonNull
  public final ConstraintLayout clDeviceThree;

  @NonNull
  public final ConstraintLayout clDeviceTwo;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CardView cvChildInfo;

  @NonNull
  public final CardView cvClientService;

  @NonNull
  public final CardView cvDeviceInfo;

  @NonNull
  public final CardView cvPointsCenter;

  @NonNull
  public final ImageView ivCustomerSatisfactio;

  @NonNull
  public final ImageView ivDeviceVersionUpdate;

  @NonNull
  public final AppCompatImageView ivHeaderIcon;

  @NonNull
  public final ImageView ivIconDeviceOne;

  @NonNull
  public final ImageView ivIconDeviceThree;

  @NonNull
  public final ImageView ivIconDeviceTwo;

  @NonNull
  public final AppCompatImageView ivServiceMore;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivWisdomAppMall;

  @NonNull
  public final LinearLayout llChildInfo;

  @NonNull
  public final LinearLayout llCustomerSatisfaction;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llDescribeOne;

  @NonNull
  public final LinearLayout llDescribeThree;

  @NonNull
  public final LinearLayout llDescribeTwo;

  @NonNull
  public final LinearLayout llDeviceVersionUpdate;

  /**
   * Typed as ConstraintLayout despite the ll prefix, so code that casts it to LinearLayout would
   * fail at runtime.
   */
  @NonNull
  public final ConstraintLayout llNickNameEdit;

  @NonNull
  public final LinearLayout llWisdomAppMall;

  @NonNull
  public final RecyclerView rvService;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvChildMore;

  @NonNull
  public final TextView tvChildOne;

  @NonNull
  public final TextView tvChildThree;

  @NonNull
  public final TextView tvChildTwo;

  /**
   * Like the other tvChoose fields, this is typed as ImageView, not TextView, so TextView methods
   * such as setText are not available on it.
   */
  @NonNull
  public final ImageView tvChooseChildOne;

  @NonNull
  public final ImageView tvChooseChildThree;

  @NonNull
  public final ImageView tvChooseChildTwo;

  @NonNull
  public final ImageView tvChooseDeviceOne;

  @NonNull
  public final ImageView tvChooseDeviceThree;

  @NonNull
  public final ImageView tvChooseDeviceTwo;

  @NonNull
  public final TextView tvDeviceMore;

  @NonNull
  public final TextView tvFirstChildName;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameDeviceOne;

  @NonNull
  public final TextView tvNicknameDeviceThree;

  @NonNull
  public final TextView tvNicknameDeviceTwo;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvPointsCenterTip;

  @NonNull
  public final TextView tvPointsUnit;

  @NonNull
  public final TextView tvServiceMore;

  @NonNull
  public final TextView tvSnDeviceOne;

  @NonNull
  public final TextView tvSnDeviceThree;

  @NonNull
  public final TextView tvSnDeviceTwo;

  @NonNull
  public final TextView tvSubtitleDeviceOne;

  @NonNull
  public final TextView tvSubtitleDeviceThree;

  @NonNull
  public final TextView tvSubtitleDeviceTwo;

  @NonNull
  public final TextView tvTitleDeviceOne;

  @NonNull
  public final TextView tvTitleDeviceThree;

  @NonNull
  public final TextView tvTitleDeviceTwo;

  @NonNull
  public final View vChildInfoShadow;

  @NonNull
  public final View vClientServiceShadow;

  @NonNull
  public final View vDeviceShadow;

  @NonNull
  public final View vIntegralSystemShadow;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineTwo;

  @NonNull
  public final View viewRedPoint;

  @NonNull
  public final View viewRightArrow;

  /**
   * Parameters follow the field declaration order, and the subclass must pass views in exactly
   * this order. Two neighbouring views of the same type can be swapped without any compile error,
   * so a mismatch shows up only as the wrong view behind a field.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChildOne, ConstraintLayout clChildThree, ConstraintLayout clChildTwo,
      ConstraintLayout clDeviceOne, ConstraintLayout clDeviceThree, ConstraintLayout clDeviceTwo,
      ConstraintLayout clHeader, CardView cvChildInfo, CardView cvClientService,
      CardView cvDeviceInfo, CardView cvPointsCenter, ImageView ivCustomerSatisfactio,
      ImageView ivDeviceVersionUpdate, AppCompatImageView ivHeaderIcon, ImageView ivIconDeviceOne,
      ImageView ivIconDeviceThree, ImageView ivIconDeviceTwo, AppCompatImageView ivServiceMore,
      ImageView ivSettings, ImageView ivWisdomAppMall, LinearLayout llChildInfo,
      LinearLayout llCustomerSatisfaction, LinearLayout llCustomerService,
      LinearLayout llDescribeOne, LinearLayout llDescribeThree, LinearLayout llDescribeTwo,
      LinearLayout llDeviceVersionUpdate, ConstraintLayout llNickNameEdit,
      LinearLayout llWisdomAppMall, RecyclerView rvService, NestedScrollView svContainer,
      TextView tvChildMore, TextView tvChildOne, TextView tvChildThree, TextView tvChildTwo,
      ImageView tvChooseChildOne, ImageView tvChooseChildThree, ImageView tvChooseChildTwo,
      ImageView tvChooseDeviceOne, ImageView tvChooseDeviceThree, ImageView tvChooseDeviceTwo,
      TextView tvDeviceMore, TextView tvFirstChildName, AppCompatTextView tvGrade,
      TextView tvLoginTip, TextView tvNickname, TextView tvNicknameDeviceOne,
      TextView tvNicknameDeviceThree, TextView tvNicknameDeviceTwo, TextView tvPoints,
      TextView tvPointsCenterTip, TextView tvPointsUnit, TextView tvServiceMore,
      TextView tvSnDeviceOne, TextView tvSnDeviceThree, TextView tvSnDeviceTwo,
      TextView tvSubtitleDeviceOne, TextView tvSubtitleDeviceThree, TextView tvSubtitleDeviceTwo,
      TextView tvTitleDeviceOne, TextView tvTitleDeviceThree, TextView tvTitleDeviceTwo,
      View vChildInfoShadow, View vClientServiceShadow, View vDeviceShadow,
      View vIntegralSystemShadow, View viewLineOne, View viewLineThree, View viewLineTwo,
      View viewRedPoint, View viewRightArrow) {
    // The superclass takes the component, the root and the number of observable local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clChildOne = clChildOne;
    this.clChildThree = clChildThree;
    this.clChildTwo = clChildTwo;
    this.clDeviceOne = clDeviceOne;
    this.clDeviceThree = clDeviceThree;
    this.clDeviceTwo = clDeviceTwo;
    this.clHeader = clHeader;
    this.cvChildInfo = cvChildInfo;
    this.cvClientService = cvClientService;
    this.cvDeviceInfo = cvDeviceInfo;
    this.cvPointsCenter = cvPointsCenter;
    this.ivCustomerSatisfactio = ivCustomerSatisfactio;
    this.ivDeviceVersionUpdate = ivDeviceVersionUpdate;
    this.ivHeaderIcon = ivHeaderIcon;
    this.ivIconDeviceOne = ivIconDeviceOne;
    this.ivIconDeviceThree = ivIconDeviceThree;
    this.ivIconDeviceTwo = ivIconDeviceTwo;
    this.ivServiceMore = ivServiceMore;
    this.ivSettings = ivSettings;
    this.ivWisdomAppMall = ivWisdomAppMall;
    this.llChildInfo = llChildInfo;
    this.llCustomerSatisfaction = llCustomerSatisfaction;
    this.llCustomerService = llCustomerService;
    this.llDescribeOne = llDescribeOne;
    this.llDescribeThree = llDescribeThree;
    this.llDescribeTwo = llDescribeTwo;
    this.llDeviceVersionUpdate = llDeviceVersionUpdate;
    this.llNickNameEdit = llNickNameEdit;
    this.llWisdomAppMall = llWisdomAppMall;
    this.rvService = rvService;
    this.svContainer = svContainer;
    this.tvChildMore = tvChildMore;
    this.tvChildOne = tvChildOne;
    this.tvChildThree = tvChildThree;
    this.tvChildTwo = tvChildTwo;
    this.tvChooseChildOne = tvChooseChildOne;
    this.tvChooseChildThree = tvChooseChildThree;
    this.tvChooseChildTwo = tvChooseChildTwo;
    this.tvChooseDeviceOne = tvChooseDeviceOne;
    this.tvChooseDeviceThree = tvChooseDeviceThree;
    this.tvChooseDeviceTwo = tvChooseDeviceTwo;
    this.tvDeviceMore = tvDeviceMore;
    this.tvFirstChildName = tvFirstChildName;
    this.tvGrade = tvGrade;
    this.tvLoginTip = tvLoginTip;
    this.tvNickname = tvNickname;
    this.tvNicknameDeviceOne = tvNicknameDeviceOne;
    this.tvNicknameDeviceThree = tvNicknameDeviceThree;
    this.tvNicknameDeviceTwo = tvNicknameDeviceTwo;
    this.tvPoints = tvPoints;
    this.tvPointsCenterTip = tvPointsCenterTip;
    this.tvPointsUnit = tvPointsUnit;
    this.tvServiceMore = tvServiceMore;
    this.tvSnDeviceOne = tvSnDeviceOne;
    this.tvSnDeviceThree = tvSnDeviceThree;
    this.tvSnDeviceTwo = tvSnDeviceTwo;
    this.tvSubtitleDeviceOne = tvSubtitleDeviceOne;
    this.tvSubtitleDeviceThree = tvSubtitleDeviceThree;
    this.tvSubtitleDeviceTwo = tvSubtitleDeviceTwo;
    this.tvTitleDeviceOne = tvTitleDeviceOne;
    this.tvTitleDeviceThree = tvTitleDeviceThree;
    this.tvTitleDeviceTwo = tvTitleDeviceTwo;
    this.vChildInfoShadow = vChildInfoShadow;
    this.vClientServiceShadow = vClientServiceShadow;
    this.vDeviceShadow = vDeviceShadow;
    this.vIntegralSystemShadow = vIntegralSystemShadow;
    this.viewLineOne = viewLineOne;
    this.viewLineThree = viewLineThree;
    this.viewLineTwo = viewLineTwo;
    this.viewRedPoint = viewRedPoint;
    this.viewRightArrow = viewRightArrow;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, the inflater can use it to build the root's layout params. With
    // attachToRoot true, the new tree is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below. Both pass R.layout.fragment_mine, so
    // the binding type and the layout cannot get out of step.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, and the caller
    // must set layout params when it adds the view.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Wraps an already-inflated view instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the view is the root of a fragment_mine layout, because the lookup is
    // keyed by that layout id.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}

/*
 * Declares the fields of the data-binding class for R.layout.fragment_main: the cards, containers,
 * banner, icons and texts of that layout, each stored as a final field by the protected
 * constructor. The class is abstract. Instances come from ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which build the binding registered for this layout id and return it cast
 * to this type. Each public overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes the
 * component as Object. Every path therefore ends in one of those two library calls.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;
import com.youth.banner.Banner;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvChooseEquipment;

  @NonNull
  public final CardView cvCorrectComposition;

  @NonNull
  public final CardView cvCorrectOral;

  @NonNull
  public final CardView cvExamCenter;

  @NonNull
  public final CardView cvMessageCenter;

  @NonNull
  public final CardView cvScanBtLogin;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final FrameLayout flLoginWithoutDeviceContainer;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final Banner homePageBanner;

  @NonNull
  public final HorizontalScrollView hsvToolsContainer;

  @NonNull
  public final ImageView ivChooseEquipmentIcon;

  @NonNull
  public final AppCompatImageView ivCorrectCompositionIcon;

  @NonNull
  public final AppCompatImageView ivCorrectOralIcon;

  @NonNull
  public final ImageView ivDeviceSelect;

  @NonNull
  public final AppCompatImageView ivExamCenterIcon;

  @NonNull
  public final LinearLayout llContentContainerLogin;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final LinearLayout llToolsContainer;

  @NonNull
  public final ScrollView svContentContainer;

  @NonNull
  public final TextView tvChooseEquipmentTitle;

  @NonNull
  public final AppCompatTextView tvCorrectCompositionTip;

  @NonNull
  public final AppCompatTextView tvCorrectCompositionTitle;

  @NonNull
  public final AppCompatTextView tvCorrectOralTip;

  @NonNull
  public final AppCompatTextView tvCorrectOralTitle;

  @NonNull
  public final AppCompatTextView tvExamCenterTip;

  @NonNull
  public final AppCompatTextView tvExamCenterTitle;

  /**
   * Typed as plain View, so only View methods, such as changing visibility, are available without
   * a cast.
   */
  @NonNull
  public final View viewRedPoint;

  /**
   * Protected, so only subclasses call it. _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding, and the view arguments are stored as given. A subclass must
   * therefore pass the views of fragment_main in exactly this parameter order.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvChooseEquipment, CardView cvCorrectComposition, CardView cvCorrectOral,
      CardView cvExamCenter, CardView cvMessageCenter, CardView cvScanBtLogin,
      FrameLayout flContentContainer, FrameLayout flLoginWithoutDeviceContainer,
      FrameLayout flWebContainer, Banner homePageBanner, HorizontalScrollView hsvToolsContainer,
      ImageView ivChooseEquipmentIcon, AppCompatImageView ivCorrectCompositionIcon,
      AppCompatImageView ivCorrectOralIcon, ImageView ivDeviceSelect,
      AppCompatImageView ivExamCenterIcon, LinearLayout llContentContainerLogin,
      LinearLayout llTitleBar, LinearLayout llToolsContainer, ScrollView svContentContainer,
      TextView tvChooseEquipmentTitle, AppCompatTextView tvCorrectCompositionTip,
      AppCompatTextView tvCorrectCompositionTitle, AppCompatTextView tvCorrectOralTip,
      AppCompatTextView tvCorrectOralTitle, AppCompatTextView tvExamCenterTip,
      AppCompatTextView tvExamCenterTitle, View viewRedPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvChooseEquipment = cvChooseEquipment;
    this.cvCorrectComposition = cvCorrectComposition;
    this.cvCorrectOral = cvCorrectOral;
    this.cvExamCenter = cvExamCenter;
    this.cvMessageCenter = cvMessageCenter;
    this.cvScanBtLogin = cvScanBtLogin;
    this.flContentContainer = flContentContainer;
    this.flLoginWithoutDeviceContainer = flLoginWithoutDeviceContainer;
    this.flWebContainer = flWebContainer;
    this.homePageBanner = homePageBanner;
    this.hsvToolsContainer = hsvToolsContainer;
    this.ivChooseEquipmentIcon = ivChooseEquipmentIcon;
    this.ivCorrectCompositionIcon = ivCorrectCompositionIcon;
    this.ivCorrectOralIcon = ivCorrectOralIcon;
    this.ivDeviceSelect = ivDeviceSelect;
    this.ivExamCenterIcon = ivExamCenterIcon;
    this.llContentContainerLogin = llContentContainerLogin;
    this.llTitleBar = llTitleBar;
    this.llToolsContainer = llToolsContainer;
    this.svContentContainer = svContentContainer;
    this.tvChooseEquipmentTitle = tvChooseEquipmentTitle;
    this.tvCorrectCompositionTip = tvCorrectCompositionTip;
    this.tvCorrectCompositionTitle = tvCorrectCompositionTitle;
    this.tvCorrectOralTip = tvCorrectOralTip;
    this.tvCorrectOralTitle = tvCorrectOralTitle;
    this.tvExamCenterTip = tvExamCenterTip;
    this.tvExamCenterTitle = tvExamCenterTitle;
    this.viewRedPoint = viewRedPoint;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the library's default component, so callers that set no component still go
    // through the same inflate path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_main with the given root and attach flag, then
    // returns the binding the library built for that view. The explicit type argument fixes the
    // return type.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this forwards to the component overload, which inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the new view has no parent and no layout params from one until it
    // is added somewhere.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View view) {
    // Binds an existing view using the default component, the same one the inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // R.layout.fragment_main tells the library which binding to build for view, so view should be
    // the root of an inflated fragment_main. The result is cast to this type.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}

/*
 * Exposes the views of the oral_activity_oral_result layout as typed final fields, and offers
 * static factories that either inflate that layout or attach to a view tree already inflated from
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.oral_activity_oral_result, and every bind overload ends in ViewDataBinding.bind with
 * the same layout id. The data binding library decides which concrete subclass is created. The
 * deprecated overloads take an explicit binding component, while the others pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.youdao.oralsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.oral.DraggableHalfFrameLayout;
import com.youdao.baseapp.views.oral.DraggedLinearLayout;
import com.youdao.baseapp.views.oral.FixedScrollView;
import com.youdao.oralsdk.R;
import com.youdao.oralsdk.views.OralResultFrameLayout;
import com.youdao.oralsdk.views.TouchImageView;

/**
 * Abstract so that the concrete subclass can own dirty-flag tracking and rebinding; this class
 * only holds view references and the factory methods.
 */
public abstract class OralActivityOralResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btBackArrow;

  @NonNull
  public final TextView btRight;

  @NonNull
  public final DraggableHalfFrameLayout drawerContainer;

  @NonNull
  public final FrameLayout flTopArrow;

  @NonNull
  public final FrameLayout flWebviewContainer;

  @NonNull
  public final TouchImageView ivResult;

  @NonNull
  public final ImageView ivTopArrow;

  @NonNull
  public final LinearLayout llBtContainer;

  @NonNull
  public final DraggedLinearLayout llResult;

  @NonNull
  public final LinearLayout llResultContent;

  @NonNull
  public final OralResultFrameLayout oralResultContainer;

  @NonNull
  public final RelativeLayout rlTakePhotoAgainContainer;

  @NonNull
  public final FixedScrollView scrollView;

  @NonNull
  public final TextView tvResultAnalyze;

  @NonNull
  public final TextView tvTakePhotoAgain;

  @NonNull
  public final TextView tvTakePhotoAgainOnly;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewOccupy;

  @NonNull
  public final ImageView viewTopBg;

  /**
   * Receives views already located in the inflated hierarchy and stores them. _localFieldCount
   * goes straight to ViewDataBinding, which sizes its per-field observer tracking from it; the
   * subclass passes 0.
   */
  protected OralActivityOralResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btBackArrow, TextView btRight, DraggableHalfFrameLayout drawerContainer,
      FrameLayout flTopArrow, FrameLayout flWebviewContainer, TouchImageView ivResult,
      ImageView ivTopArrow, LinearLayout llBtContainer, DraggedLinearLayout llResult,
      LinearLayout llResultContent, OralResultFrameLayout oralResultContainer,
      RelativeLayout rlTakePhotoAgainContainer, FixedScrollView scrollView,
      TextView tvResultAnalyze, TextView tvTakePhotoAgain, TextView tvTakePhotoAgainOnly,
      TextView tvTips, TextView tvTitle, View viewOccupy, ImageView viewTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBackArrow = btBackArrow;
    this.btRight = btRight;
    this.drawerContainer = drawerContainer;
    this.flTopArrow = flTopArrow;
    this.flWebviewContainer = flWebviewContainer;
    this.ivResult = ivResult;
    this.ivTopArrow = ivTopArrow;
    this.llBtContainer = llBtContainer;
    this.llResult = llResult;
    this.llResultContent = llResultContent;
    this.oralResultContainer = oralResultContainer;
    this.rlTakePhotoAgainContainer = rlTakePhotoAgainContainer;
    this.scrollView = scrollView;
    this.tvResultAnalyze = tvResultAnalyze;
    this.tvTakePhotoAgain = tvTakePhotoAgain;
    this.tvTakePhotoAgainOnly = tvTakePhotoAgainOnly;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewOccupy = viewOccupy;
    this.viewTopBg = viewTopBg;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the returned root view is not
   * added to it.
   */
  @NonNull
  public static OralActivityOralResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralActivityOralResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and hands the result to DataBindingUtil, so the
    // layout must map to a subclass of this type for the cast to hold.
    return ViewDataBinding.<OralActivityOralResultBinding>inflateInternal(inflater, R.layout.oral_activity_oral_result, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root view.
   */
  @NonNull
  public static OralActivityOralResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralActivityOralResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OralActivityOralResultBinding>inflateInternal(inflater, R.layout.oral_activity_oral_result, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from oral_activity_oral_result; the lookup
   * is keyed by that layout id.
   */
  public static OralActivityOralResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralActivityOralResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.oral_activity_oral_result to a subclass of
    // this type.
    return (OralActivityOralResultBinding)bind(component, view, R.layout.oral_activity_oral_result);
  }
}

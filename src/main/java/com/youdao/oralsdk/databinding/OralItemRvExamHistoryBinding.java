/*
 * Gives typed access to the views of the oral_item_rv_exam_history layout. These are tvCreateDay,
 * llItemContent and three parallel groups (one, two, three), each made of a RelativeLayout
 * container, a CornersGifView, a CheckBox and a TextView. The static inflate and bind methods all
 * resolve to ViewDataBinding.inflateInternal or bind with R.layout.oral_item_rv_exam_history. The
 * non-deprecated overloads pass DataBindingUtil.getDefaultComponent().
 */
package com.youdao.oralsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.CornersGifView;
import com.youdao.oralsdk.R;

/**
 * Holds view references only; dirty tracking and rebinding live in the concrete subclass.
 */
public abstract class OralItemRvExamHistoryBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbCheckOne;

  @NonNull
  public final CheckBox cbCheckThree;

  @NonNull
  public final CheckBox cbCheckTwo;

  @NonNull
  public final CornersGifView ivOne;

  @NonNull
  public final CornersGifView ivThree;

  @NonNull
  public final CornersGifView ivTwo;

  @NonNull
  public final LinearLayout llItemContent;

  /**
   * Field types must match the view classes in the layout, because the subclass casts each mapped
   * view to them; llOneContainer and its two siblings are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout llOneContainer;

  @NonNull
  public final RelativeLayout llThreeContainer;

  @NonNull
  public final RelativeLayout llTwoContainer;

  @NonNull
  public final TextView tvCreateDay;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Stores the views the subclass located and casts. _localFieldCount is forwarded to
   * ViewDataBinding to size its observer tracking; the subclass passes 0.
   */
  protected OralItemRvExamHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbCheckOne, CheckBox cbCheckThree, CheckBox cbCheckTwo,
      CornersGifView ivOne, CornersGifView ivThree, CornersGifView ivTwo,
      LinearLayout llItemContent, RelativeLayout llOneContainer, RelativeLayout llThreeContainer,
      RelativeLayout llTwoContainer, TextView tvCreateDay, TextView tvOne, TextView tvThree,
      TextView tvTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCheckOne = cbCheckOne;
    this.cbCheckThree = cbCheckThree;
    this.cbCheckTwo = cbCheckTwo;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llItemContent = llItemContent;
    this.llOneContainer = llOneContainer;
    this.llThreeContainer = llThreeContainer;
    this.llTwoContainer = llTwoContainer;
    this.tvCreateDay = tvCreateDay;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  /**
   * With attachToRoot false, root only supplies layout params. This form suits item views whose
   * parent attaches them itself.
   */
  @NonNull
  public static OralItemRvExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralItemRvExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding the library maps to it, which
    // must be a subclass of this type.
    return ViewDataBinding.<OralItemRvExamHistoryBinding>inflateInternal(inflater, R.layout.oral_item_rv_exam_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root.
   */
  @NonNull
  public static OralItemRvExamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OralItemRvExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OralItemRvExamHistoryBinding>inflateInternal(inflater, R.layout.oral_item_rv_exam_history, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from oral_item_rv_exam_history.
   */
  public static OralItemRvExamHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OralItemRvExamHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library maps this layout id to a subclass of this type.
    return (OralItemRvExamHistoryBinding)bind(component, view, R.layout.oral_item_rv_exam_history);
  }
}

/*
 * Gives typed access to a record list item that shows a day label and two parallel cards. Each
 * card has an image, a number tip text, a check box and a mask view, and a One/Two suffix tells
 * the cards apart. The static inflate and bind methods build or attach the binding for
 * exam_item_record_view. The overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent().
 */
package com.youdao.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.baseapp.views.RatioImageView;
import com.youdao.exam.R;

public abstract class ExamItemRecordViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChooseOne;

  @NonNull
  public final CheckBox cbChooseTwo;

  @NonNull
  public final CardView cvRecordOne;

  @NonNull
  public final CardView cvRecordTwo;

  @NonNull
  public final RatioImageView ivExamRecordOne;

  @NonNull
  public final RatioImageView ivExamRecordTwo;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNumTipOne;

  @NonNull
  public final TextView tvNumTipTwo;

  @NonNull
  public final View viewGrayMaskOne;

  @NonNull
  public final View viewGrayMaskTwo;

  /**
   * Parameters come in the order the subclass casts them, check boxes first and masks last. Adding
   * a view means changing this signature and the subclass call together.
   */
  protected ExamItemRecordViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChooseOne, CheckBox cbChooseTwo, CardView cvRecordOne, CardView cvRecordTwo,
      RatioImageView ivExamRecordOne, RatioImageView ivExamRecordTwo, TextView tvDay,
      TextView tvNumTipOne, TextView tvNumTipTwo, View viewGrayMaskOne, View viewGrayMaskTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields of the two cards are assigned in One/Two pairs; mixing up a pair would swap which
    // card's view a caller touches.
    this.cbChooseOne = cbChooseOne;
    this.cbChooseTwo = cbChooseTwo;
    this.cvRecordOne = cvRecordOne;
    this.cvRecordTwo = cvRecordTwo;
    this.ivExamRecordOne = ivExamRecordOne;
    this.ivExamRecordTwo = ivExamRecordTwo;
    this.tvDay = tvDay;
    this.tvNumTipOne = tvNumTipOne;
    this.tvNumTipTwo = tvNumTipTwo;
    this.viewGrayMaskOne = viewGrayMaskOne;
    this.viewGrayMaskTwo = viewGrayMaskTwo;
  }

  @NonNull
  public static ExamItemRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so all inflation goes through one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the inflated layout's binding to this abstract type; the concrete object is whatever
    // the binding framework creates for exam_item_record_view.
    return ViewDataBinding.<ExamItemRecordViewBinding>inflateInternal(inflater, R.layout.exam_item_record_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExamItemRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamItemRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExamItemRecordViewBinding>inflateInternal(inflater, R.layout.exam_item_record_view, null, false, component);
  }

  public static ExamItemRecordViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamItemRecordViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must be the root of exam_item_record_view for the cast
    // to succeed.
    return (ExamItemRecordViewBinding)bind(component, view, R.layout.exam_item_record_view);
  }
}

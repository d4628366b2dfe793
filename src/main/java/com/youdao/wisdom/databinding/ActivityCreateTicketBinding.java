/*
 * Declares 32 public view fields for R.layout.activity_create_ticket, each set once by a subclass
 * through the protected constructor. Static inflate and bind methods create or wrap that layout's
 * view tree through ViewDataBinding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding base for R.layout.activity_create_ticket. Each field is a view with an id in that layout.
 */
@SuppressWarnings("deprecation")
public abstract class ActivityCreateTicketBinding extends ViewDataBinding {

  /**
   * Eight EditTexts, etAddress through etTitle, in alphabetical order of field name.
   */
  @NonNull
  public final android.widget.EditText etAddress;

  @NonNull
  public final android.widget.EditText etBuyTime;

  @NonNull
  public final android.widget.EditText etDetail;

  @NonNull
  public final android.widget.EditText etGetDeviceAddress;

  @NonNull
  public final android.widget.EditText etGetDeviceTime;

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.EditText etTitle;

  /**
   * Five ImageViews named One to Five. Like every group here, they are listed alphabetically
   * rather than in number order: Five, Four, One, Three, Two.
   */
  @NonNull
  public final android.widget.ImageView ivFive;

  @NonNull
  public final android.widget.ImageView ivFour;

  @NonNull
  public final android.widget.ImageView ivOne;

  @NonNull
  public final android.widget.ImageView ivThree;

  @NonNull
  public final android.widget.ImageView ivTwo;

  @NonNull
  public final android.widget.LinearLayout llDeviceInfo;

  @NonNull
  public final android.widget.LinearLayout llVendorInfo;

  /**
   * Three RadioGroups, numbered 1 to 3.
   */
  @NonNull
  public final android.widget.RadioGroup rgGender1;

  @NonNull
  public final android.widget.RadioGroup rgGender2;

  @NonNull
  public final android.widget.RadioGroup rgGender3;

  /**
   * Five RelativeLayouts, again in the order Five, Four, One, Three, Two.
   */
  @NonNull
  public final android.widget.RelativeLayout rlPayloadFive;

  @NonNull
  public final android.widget.RelativeLayout rlPayloadFour;

  @NonNull
  public final android.widget.RelativeLayout rlPayloadOne;

  @NonNull
  public final android.widget.RelativeLayout rlPayloadThree;

  @NonNull
  public final android.widget.RelativeLayout rlPayloadTwo;

  /**
   * The only ScrollView in the binding.
   */
  @NonNull
  public final android.widget.ScrollView svInsideDetailContainer;

  /**
   * Three TextViews: tvCommit, tvDeviceInfo and tvVendorInfo.
   */
  @NonNull
  public final android.widget.TextView tvCommit;

  @NonNull
  public final android.widget.TextView tvDeviceInfo;

  @NonNull
  public final android.widget.TextView tvVendorInfo;

  /**
   * Five fields typed only as View, so a subclass can pass any view type for them.
   */
  @NonNull
  public final android.view.View viewDeleteFive;

  @NonNull
  public final android.view.View viewDeleteFour;

  @NonNull
  public final android.view.View viewDeleteOne;

  @NonNull
  public final android.view.View viewDeleteThree;

  @NonNull
  public final android.view.View viewDeleteTwo;

  /**
   * Takes the 32 views in exactly the field order. Many parameters share a type, so a swapped pair
   * would still compile but would bind the wrong view.
   */
  protected ActivityCreateTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etAddress,
      android.widget.EditText etBuyTime,
      android.widget.EditText etDetail,
      android.widget.EditText etGetDeviceAddress,
      android.widget.EditText etGetDeviceTime,
      android.widget.EditText etName,
      android.widget.EditText etPhone,
      android.widget.EditText etTitle,
      android.widget.ImageView ivFive,
      android.widget.ImageView ivFour,
      android.widget.ImageView ivOne,
      android.widget.ImageView ivThree,
      android.widget.ImageView ivTwo,
      android.widget.LinearLayout llDeviceInfo,
      android.widget.LinearLayout llVendorInfo,
      android.widget.RadioGroup rgGender1,
      android.widget.RadioGroup rgGender2,
      android.widget.RadioGroup rgGender3,
      android.widget.RelativeLayout rlPayloadFive,
      android.widget.RelativeLayout rlPayloadFour,
      android.widget.RelativeLayout rlPayloadOne,
      android.widget.RelativeLayout rlPayloadThree,
      android.widget.RelativeLayout rlPayloadTwo,
      android.widget.ScrollView svInsideDetailContainer,
      android.widget.TextView tvCommit,
      android.widget.TextView tvDeviceInfo,
      android.widget.TextView tvVendorInfo,
      android.view.View viewDeleteFive,
      android.view.View viewDeleteFour,
      android.view.View viewDeleteOne,
      android.view.View viewDeleteThree,
      android.view.View viewDeleteTwo) {
    // _localFieldCount is handed to ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddress = etAddress;
    this.etBuyTime = etBuyTime;
    this.etDetail = etDetail;
    this.etGetDeviceAddress = etGetDeviceAddress;
    this.etGetDeviceTime = etGetDeviceTime;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etTitle = etTitle;
    this.ivFive = ivFive;
    this.ivFour = ivFour;
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.llDeviceInfo = llDeviceInfo;
    this.llVendorInfo = llVendorInfo;
    this.rgGender1 = rgGender1;
    this.rgGender2 = rgGender2;
    this.rgGender3 = rgGender3;
    this.rlPayloadFive = rlPayloadFive;
    this.rlPayloadFour = rlPayloadFour;
    this.rlPayloadOne = rlPayloadOne;
    this.rlPayloadThree = rlPayloadThree;
    this.rlPayloadTwo = rlPayloadTwo;
    this.svInsideDetailContainer = svInsideDetailContainer;
    this.tvCommit = tvCommit;
    this.tvDeviceInfo = tvDeviceInfo;
    this.tvVendorInfo = tvVendorInfo;
    this.viewDeleteFive = viewDeleteFive;
    this.viewDeleteFour = viewDeleteFour;
    this.viewDeleteOne = viewDeleteOne;
    this.viewDeleteThree = viewDeleteThree;
    this.viewDeleteTwo = viewDeleteTwo;
  }

  @NonNull
  public static ActivityCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_create_ticket into root, attaches it when
    // attachToRoot is true, and returns the binding for the new tree.
    return ViewDataBinding.<ActivityCreateTicketBinding>inflateInternal(inflater, R.layout.activity_create_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the overload that takes a ViewGroup with null and false: no parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the new root gets no layout params from a parent.
    return ViewDataBinding.<ActivityCreateTicketBinding>inflateInternal(inflater, R.layout.activity_create_ticket, null, false, component);
  }

  public static ActivityCreateTicketBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from R.layout.activity_create_ticket.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast to this type.
    return (ActivityCreateTicketBinding)bind(component, view, R.layout.activity_create_ticket);
  }
}

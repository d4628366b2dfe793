/*
 * Abstract data binding for activity_id_card_check that exposes nine views: two EditTexts, a
 * check-now TextView, and three dot and label pairs. Callers get instances only from the inflate
 * and bind factories. Each factory goes through ViewDataBinding with
 * R.layout.activity_id_card_check, and the forms lacking a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views through the protected
 * constructor in the order etCardNo, etName, then the text and dot views.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.youdao.wisdom.R;

public abstract class ActivityIdCardCheckBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCardNo;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCheckNow;

  @NonNull
  public final TextView tvFirstText;

  @NonNull
  public final TextView tvSecondText;

  @NonNull
  public final TextView tvThreeText;

  @NonNull
  public final View viewFirstDot;

  @NonNull
  public final View viewSecondDot;

  @NonNull
  public final View viewThreeDot;

  /**
   * Argument order must match the subclass's super call, which passes etCardNo before etName even
   * though their mapped indices are 2 and 1. Swapping two same-typed arguments would compile and
   * silently bind the wrong view.
   */
  protected ActivityIdCardCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCardNo, EditText etName, TextView tvCheckNow,
      TextView tvFirstText, TextView tvSecondText, TextView tvThreeText, View viewFirstDot,
      View viewSecondDot, View viewThreeDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCardNo = etCardNo;
    this.etName = etName;
    this.tvCheckNow = tvCheckNow;
    this.tvFirstText = tvFirstText;
    this.tvSecondText = tvSecondText;
    this.tvThreeText = tvThreeText;
    this.viewFirstDot = viewFirstDot;
    this.viewSecondDot = viewSecondDot;
    this.viewThreeDot = viewThreeDot;
  }

  @NonNull
  public static ActivityIdCardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIdCardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for the new root; with attachToRoot false that root is
    // not added to root.
    return ViewDataBinding.<ActivityIdCardCheckBinding>inflateInternal(inflater, R.layout.activity_id_card_check, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdCardCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through the two-argument form below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIdCardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout params are not resolved against a container.
    return ViewDataBinding.<ActivityIdCardCheckBinding>inflateInternal(inflater, R.layout.activity_id_card_check, null, false, component);
  }

  public static ActivityIdCardCheckBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdCardCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the ViewDataBinding returned by the base bind for this layout id.
    return (ActivityIdCardCheckBinding)bind(component, view, R.layout.activity_id_card_check);
  }
}

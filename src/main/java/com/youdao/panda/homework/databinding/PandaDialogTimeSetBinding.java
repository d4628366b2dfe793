/*
 * Binds the eight required views of the panda_dialog_time_set layout, under a RelativeLayout root,
 * into typed final fields, three of them WheelView widgets. inflate loads the layout and hands its
 * root to bind. bind looks each id up in order, breaks at the first null with that id kept, and
 * throws a NullPointerException naming it. Only a full set of lookups reaches the private
 * constructor, so no field of a built binding is null.
 */
package com.youdao.panda.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.homework.R;
import com.youdao.hardware.common.widget.WheelView;

public final class PandaDialogTimeSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * centerLine is bound as a TextView, so a view of an unrelated class with that id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView centerLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * wvDate, wvHour and wvMinute are three separate WheelView instances, each required.
   */
  @NonNull
  public final WheelView wvDate;

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  private PandaDialogTimeSetBinding(@NonNull RelativeLayout rootView, @NonNull TextView centerLine,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle, @NonNull WheelView wvDate, @NonNull WheelView wvHour,
      @NonNull WheelView wvMinute) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wvDate = wvDate;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaDialogTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; adding happens below and
    // throws NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.panda_dialog_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogTimeSetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.centerLine;
      TextView centerLine = rootView.findViewById(id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if only wvDate is missing, the first five lookups pass, id becomes R.id.wvDate,
      // and the thrown message names wvDate's resource.
      id = R.id.wvDate;
      WheelView wvDate = rootView.findViewById(id);
      if (wvDate == null) {
        break missingId;
      }

      id = R.id.wvHour;
      WheelView wvHour = rootView.findViewById(id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wvMinute;
      WheelView wvMinute = rootView.findViewById(id);
      if (wvMinute == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all eight lookups.
      return new PandaDialogTimeSetBinding((RelativeLayout) rootView, centerLine, ivBack, rlTitle,
          tvConfirm, tvTitle, wvDate, wvHour, wvMinute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

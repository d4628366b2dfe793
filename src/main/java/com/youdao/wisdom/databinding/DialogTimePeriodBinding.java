/*
 * Binds the views of the dialog_time_period layout to typed fields: a back icon, a complete
 * button, start and end time labels and two wheel views for hour and minute. inflate builds the
 * tree detached and passes it to bind. bind looks up all eight children by ID in a fixed order and
 * stops at the first missing one. The root must be a LinearLayout, because bind casts it after the
 * lookups.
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
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.WheelView;
import com.youdao.wisdom.R;

public final class DialogTimePeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view at R.id.centerLine must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView centerLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTo;

  /**
   * WheelView comes from a separate hardware common module; the layout must use that exact class
   * at this ID.
   */
  @NonNull
  public final WheelView wvTimeHour;

  @NonNull
  public final WheelView wvTimeMinute;

  private DialogTimePeriodBinding(@NonNull LinearLayout rootView, @NonNull TextView centerLine,
      @NonNull ImageView ivBack, @NonNull TextView tvComplete, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTo, @NonNull WheelView wvTimeHour,
      @NonNull WheelView wvTimeMinute) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.ivBack = ivBack;
    this.tvComplete = tvComplete;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTo = tvTo;
    this.wvTimeHour = wvTimeHour;
    this.wvTimeMinute = wvTimeMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_time_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePeriodBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each break leaves id holding the ID that failed, so the code after the block knows which one
    // to report.
    missingId: {
      // Lookups run in field order; with several views missing, only the earliest in this order,
      // starting with centerLine, is reported.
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

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // The hour wheel is checked before the minute wheel, so a layout missing both reports
      // wvTimeHour.
      id = R.id.wvTimeHour;
      WheelView wvTimeHour = rootView.findViewById(id);
      if (wvTimeHour == null) {
        break missingId;
      }

      id = R.id.wvTimeMinute;
      WheelView wvTimeMinute = rootView.findViewById(id);
      if (wvTimeMinute == null) {
        break missingId;
      }

      // The cast happens only after all eight lookups succeed; a non-LinearLayout root throws
      // ClassCastException here.
      return new DialogTimePeriodBinding((LinearLayout) rootView, centerLine, ivBack, tvComplete,
          tvEndTime, tvStartTime, tvTo, wvTimeHour, wvTimeMinute);
    }
    // getResourceName gives the package:id/entry form of the failed ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

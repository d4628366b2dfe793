/*
 * Binds the views of the dialog_time_sum layout to typed fields: a back icon, a complete button, a
 * center label and two wheel views for hour and minute. inflate builds the tree detached and
 * passes it to bind. bind looks up the five children by ID in a fixed order and throws with the
 * first missing one's name. The root must be a LinearLayout, which bind casts to after the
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

public final class DialogTimeSumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a TextView at R.id.centerLine, the same ID name the time-period dialog uses.
   */
  @NonNull
  public final TextView centerLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final WheelView wvTimeHour;

  @NonNull
  public final WheelView wvTimeMinute;

  private DialogTimeSumBinding(@NonNull LinearLayout rootView, @NonNull TextView centerLine,
      @NonNull ImageView ivBack, @NonNull TextView tvComplete, @NonNull WheelView wvTimeHour,
      @NonNull WheelView wvTimeMinute) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.ivBack = ivBack;
    this.tvComplete = tvComplete;
    this.wvTimeHour = wvTimeHour;
    this.wvTimeMinute = wvTimeMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_time_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSumBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break leaves id set to the failed ID for the error path below the block.
    missingId: {
      // Checked in field order, so centerLine is reported first when several views are missing.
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

      // A root that is not a LinearLayout throws ClassCastException here, only after every lookup
      // has passed.
      return new DialogTimeSumBinding((LinearLayout) rootView, centerLine, ivBack, tvComplete,
          wvTimeHour, wvTimeMinute);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

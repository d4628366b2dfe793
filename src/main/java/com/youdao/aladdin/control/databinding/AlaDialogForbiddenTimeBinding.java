/*
 * Binds a layout rooted at a LinearLayout that holds a back image, five text views and two
 * WheelView widgets, bound as wvTimeHour and wvTimeMinute. Callers go through inflate or bind.
 * inflate creates the tree from its layout resource and delegates to bind, which resolves all
 * eight ids and throws if any is absent. The binding keeps no state beyond these references, so
 * reading or changing the wheels and text views acts directly on the live views.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;
import com.youdao.hardware.common.widget.WheelView;

public final class AlaDialogForbiddenTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from a generic findViewById, so a view of a class other than TextView under this id
   * makes the assignment in bind throw ClassCastException.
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
   * Both wheels are typed as the imported WheelView, so the layout must declare that class or a
   * subclass for these ids.
   */
  @NonNull
  public final WheelView wvTimeHour;

  @NonNull
  public final WheelView wvTimeMinute;

  /**
   * Reached only through bind, once each of the eight lookups has returned non-null.
   */
  private AlaDialogForbiddenTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerLine, @NonNull ImageView ivBack, @NonNull TextView tvComplete,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime, @NonNull TextView tvTo,
      @NonNull WheelView wvTimeHour, @NonNull WheelView wvTimeMinute) {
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
  public static AlaDialogForbiddenTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogForbiddenTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind gets the LinearLayout rather than
    // the parent; attaching happens in the branch below.
    View root = inflater.inflate(R.layout.ala_dialog_forbidden_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogForbiddenTimeBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw below, and id still names the lookup that failed.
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

      // The wheel lookups come last, so a layout that lacks a text view is reported before any
      // wheel is checked.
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

      // The cast demands a LinearLayout root; another root class throws ClassCastException here,
      // not the missing-view error.
      return new AlaDialogForbiddenTimeBinding((LinearLayout) rootView, centerLine, ivBack,
          tvComplete, tvEndTime, tvStartTime, tvTo, wvTimeHour, wvTimeMinute);
    }
    // Gives the full resource name of the first missing id, for example one ending in
    // id/wvTimeMinute when only the minute wheel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_dialog_time_slot_select layout, a LinearLayout root with nine required views:
 * six TextViews, an ImageView and two WheelViews. Either inflate overload loads the layout and
 * passes its root to bind. bind resolves the nine views once in a fixed order, so later access is
 * a plain field read with no further searching.
 */
package com.youdao.panda.control.databinding;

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
import com.youdao.panda.control.R;

@SuppressWarnings("NullableProblems")
public final class PandaDialogTimeSlotSelectBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way to reach it, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final WheelView wvTimeHour;

  @NonNull
  public final WheelView wvTimeMinute;

  /**
   * Reached only from bind, after all nine views were found.
   */
  private PandaDialogTimeSlotSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerLine, @NonNull ImageView ivBack, @NonNull TextView tvComplete,
      @NonNull TextView tvDelete, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime,
      @NonNull TextView tvTo, @NonNull WheelView wvTimeHour, @NonNull WheelView wvTimeMinute) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.ivBack = ivBack;
    this.tvComplete = tvComplete;
    this.tvDelete = tvDelete;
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
  public static PandaDialogTimeSlotSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without parent layout params and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogTimeSlotSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the layout root. With a parent set and attachToParent
    // true, the root gets that parent's layout params here and is added to it on the next step,
    // and bind still receives the root, not the parent.
    View root = inflater.inflate(R.layout.panda_dialog_time_slot_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogTimeSlotSelectBinding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, only the first in this order is reported. If tvStartTime and
    // tvTo are both absent, the break happens at tvStartTime, id holds R.id.tvStartTime, and tvTo
    // is never checked.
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

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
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

      id = R.id.wvTimeHour;
      // The lookup is typed as WheelView, so a view with this id but of another class throws
      // ClassCastException here instead of breaking out.
      WheelView wvTimeHour = rootView.findViewById(id);
      if (wvTimeHour == null) {
        break missingId;
      }

      id = R.id.wvTimeMinute;
      WheelView wvTimeMinute = rootView.findViewById(id);
      if (wvTimeMinute == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; this runs only once every
      // lookup has passed.
      return new PandaDialogTimeSlotSelectBinding((LinearLayout) rootView, centerLine, ivBack,
          tvComplete, tvDelete, tvEndTime, tvStartTime, tvTo, wvTimeHour, wvTimeMinute);
    }
    // The message carries the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

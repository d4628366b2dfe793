/*
 * Wraps the panda_dialog_duration_set layout: a RelativeLayout root with seven required views, two
 * of them WheelViews from the common widget package. bind, which both inflate overloads reach,
 * resolves the views once, and callers then read them through the public final fields.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.WheelView;
import com.youdao.panda.control.R;

@SuppressWarnings("NullableProblems")
public final class PandaDialogDurationSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final WheelView wvHour;

  @NonNull
  public final WheelView wvMinute;

  /**
   * Arguments arrive already non-null because bind checks each one before calling this.
   */
  private PandaDialogDurationSetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView centerLine, @NonNull ImageView ivBack, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wvHour,
      @NonNull WheelView wvMinute) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaDialogDurationSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaDialogDurationSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its type decides which layout params the root gets, but the view is
    // not added until the attachToParent check.
    View root = inflater.inflate(R.layout.panda_dialog_duration_set, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaDialogDurationSetBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups in fixed order, each writing id first. For instance, if wvHour is
    // absent, centerLine through tvTitle are found, the break leaves id at R.id.wvHour, and
    // wvMinute is never searched for.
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

      id = R.id.wvHour;
      // The result is assigned to a WheelView, so a view with this id but of another class fails
      // with ClassCastException rather than taking the missing-view path.
      WheelView wvHour = rootView.findViewById(id);
      if (wvHour == null) {
        break missingId;
      }

      id = R.id.wvMinute;
      WheelView wvMinute = rootView.findViewById(id);
      if (wvMinute == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout for this cast to succeed.
      return new PandaDialogDurationSetBinding((RelativeLayout) rootView, centerLine, ivBack,
          rlTitle, tvConfirm, tvTitle, wvHour, wvMinute);
    }
    // Reached only through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

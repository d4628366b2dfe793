/*
 * Binds the schedule delete dialog layout to its back image, title, cancel and confirm text views,
 * and a plain View named baseline. inflate loads the layout and calls bind on its root. bind finds
 * the five views in a fixed order and builds the binding only when each one exists; otherwise it
 * throws with the resource name of the first ID that is absent.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;

public final class AlaDialogScheduleDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaIvBack;

  @NonNull
  public final TextView alaTvCancel;

  @NonNull
  public final TextView alaTvConfirm;

  @NonNull
  public final TextView alaTvTitle;

  /**
   * Typed only as View, so a view of any class with this ID satisfies bind.
   */
  @NonNull
  public final View baseline;

  private AlaDialogScheduleDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaIvBack, @NonNull TextView alaTvCancel, @NonNull TextView alaTvConfirm,
      @NonNull TextView alaTvTitle, @NonNull View baseline) {
    this.rootView = rootView;
    this.alaIvBack = alaIvBack;
    this.alaTvCancel = alaTvCancel;
    this.alaTvConfirm = alaTvConfirm;
    this.alaTvTitle = alaTvTitle;
    this.baseline = baseline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogScheduleDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching calls parent.addView.
   */
  @NonNull
  public static AlaDialogScheduleDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.ala_dialog_schedule_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogScheduleDeleteBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    // Each failed lookup breaks out of this block with id holding that view's ID for the shared
    // throw below.
    missingId: {
      id = R.id.ala_iv_back;
      ImageView alaIvBack = rootView.findViewById(id);
      if (alaIvBack == null) {
        break missingId;
      }

      id = R.id.ala_tv_cancel;
      TextView alaTvCancel = rootView.findViewById(id);
      if (alaTvCancel == null) {
        break missingId;
      }

      id = R.id.ala_tv_confirm;
      TextView alaTvConfirm = rootView.findViewById(id);
      if (alaTvConfirm == null) {
        break missingId;
      }

      id = R.id.ala_tv_title;
      TextView alaTvTitle = rootView.findViewById(id);
      if (alaTvTitle == null) {
        break missingId;
      }

      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded. The cast requires the layout's root to
      // be a RelativeLayout.
      return new AlaDialogScheduleDeleteBinding((RelativeLayout) rootView, alaIvBack, alaTvCancel,
          alaTvConfirm, alaTvTitle, baseline);
    }
    // getResourceName gives the full package:id/name form; for example, a missing title view is
    // reported as package:id/ala_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

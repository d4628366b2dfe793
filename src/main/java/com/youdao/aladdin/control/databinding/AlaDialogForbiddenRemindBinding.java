/*
 * Gives typed fields for a layout with a RelativeLayout root that holds a plain View, a back image
 * and four text views. inflate builds the tree, optionally attaches it to a parent and then
 * delegates to bind. bind checks each of the six ids in a fixed order and constructs the object
 * only if none is missing.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;

public final class AlaDialogForbiddenRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so only View methods are available without a cast; bind looks it up
   * without any narrower type.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private AlaDialogForbiddenRemindBinding(@NonNull RelativeLayout rootView, @NonNull View baseline,
      @NonNull ImageView ivBack, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.ivBack = ivBack;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogForbiddenRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogForbiddenRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_dialog_forbidden_remind, parent, false);
    // parent is annotated Nullable but must be non-null whenever attachToParent is true, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogForbiddenRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run baseline, ivBack, tvLeft, tvRight, tvSubTitle, tvTitle. If both tvLeft and
      // tvTitle were missing, the break at tvLeft fires first and only tvLeft is reported.
      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views exist at this point; the root is not found by id but cast from the argument,
      // which must be a RelativeLayout.
      return new AlaDialogForbiddenRemindBinding((RelativeLayout) rootView, baseline, ivBack, tvLeft,
          tvRight, tvSubTitle, tvTitle);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

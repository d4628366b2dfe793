/*
 * Binds the two required children of the hw_dialog_panda_top_camera layout, a TextView and an
 * ImageView, to fields under a LinearLayout root. bind checks ala_delete_tip before ala_image_top
 * and throws a NullPointerException naming the first one missing. It matches the front-camera
 * binding except for the layout and the image id.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class HwDialogPandaTopCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alaDeleteTip;

  @NonNull
  public final ImageView alaImageTop;

  /**
   * Private; bind is the only caller, so both fields are non-null.
   */
  private HwDialogPandaTopCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alaDeleteTip, @NonNull ImageView alaImageTop) {
    this.rootView = rootView;
    this.alaDeleteTip = alaDeleteTip;
    this.alaImageTop = alaImageTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwDialogPandaTopCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwDialogPandaTopCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but unattached, so bind receives the layout's
    // root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.hw_dialog_panda_top_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwDialogPandaTopCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ala_delete_tip;
      TextView alaDeleteTip = rootView.findViewById(id);
      if (alaDeleteTip == null) {
        break missingId;
      }

      id = R.id.ala_image_top;
      ImageView alaImageTop = rootView.findViewById(id);
      if (alaImageTop == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new HwDialogPandaTopCameraBinding((LinearLayout) rootView, alaDeleteTip, alaImageTop);
    }
    // Example: if ala_delete_tip is missing, the break comes before ala_image_top is looked up, so
    // the message names ala_delete_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a small dialog layout rooted at a LinearLayout with one tip text and one
 * front image. Inflating always goes through bind, which finds both children or throws an
 * exception naming the one it could not find.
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

public final class AlaDialogAladdinFrontCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alaDeleteTip;

  @NonNull
  public final ImageView alaImageFront;

  private AlaDialogAladdinFrontCameraBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alaDeleteTip, @NonNull ImageView alaImageFront) {
    this.rootView = rootView;
    this.alaDeleteTip = alaDeleteTip;
    this.alaImageFront = alaImageFront;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogAladdinFrontCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither attaches the view nor uses a parent for layout params. The caller
    // decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogAladdinFrontCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching waits for the attachToParent
    // check. A true flag with a null parent throws when addView runs.
    View root = inflater.inflate(R.layout.ala_dialog_aladdin_front_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogAladdinFrontCameraBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // ala_delete_tip is looked up before ala_image_front, so if both are missing, only the tip's
    // id is reported.
    missingId: {
      id = R.id.ala_delete_tip;
      TextView alaDeleteTip = rootView.findViewById(id);
      if (alaDeleteTip == null) {
        break missingId;
      }

      id = R.id.ala_image_front;
      ImageView alaImageFront = rootView.findViewById(id);
      if (alaImageFront == null) {
        break missingId;
      }

      // The bound root must be a LinearLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new AlaDialogAladdinFrontCameraBinding((LinearLayout) rootView, alaDeleteTip,
          alaImageFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

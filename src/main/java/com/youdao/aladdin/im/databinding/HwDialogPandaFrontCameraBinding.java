/*
 * Binds the two required children of the hw_dialog_panda_front_camera layout, a TextView and an
 * ImageView, under a LinearLayout root. inflate builds the tree and passes its root to bind. bind
 * looks up ala_delete_tip and then ala_image_front, and throws a NullPointerException naming
 * whichever is missing first.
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

public final class HwDialogPandaFrontCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alaDeleteTip;

  @NonNull
  public final ImageView alaImageFront;

  /**
   * Private; only bind constructs it, after both lookups succeed.
   */
  private HwDialogPandaFrontCameraBinding(@NonNull LinearLayout rootView,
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
  public static HwDialogPandaFrontCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwDialogPandaFrontCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below if requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.hw_dialog_panda_front_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwDialogPandaFrontCameraBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new HwDialogPandaFrontCameraBinding((LinearLayout) rootView, alaDeleteTip,
          alaImageFront);
    }
    // Example: with ala_delete_tip present but ala_image_front absent, id stays
    // R.id.ala_image_front, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

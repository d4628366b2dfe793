/*
 * Gives typed access to a small dialog layout rooted at a LinearLayout with a tip text and a top
 * image. Either inflate overload ends in bind, which checks both children and throws with the
 * missing id's name if one is not there.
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

public final class AlaDialogAladdinTopCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alaDeleteTip;

  @NonNull
  public final ImageView alaImageTop;

  private AlaDialogAladdinTopCameraBinding(@NonNull LinearLayout rootView,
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
  public static AlaDialogAladdinTopCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and attachToParent false, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogAladdinTopCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching happens only through the addView below, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.ala_dialog_aladdin_top_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogAladdinTopCameraBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The check order is ala_delete_tip, then ala_image_top. id is recorded first, so the
    // exception names exactly the lookup that returned null.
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

      // Casting to LinearLayout means a tree with both ids under another root type fails here with
      // ClassCastException.
      return new AlaDialogAladdinTopCameraBinding((LinearLayout) rootView, alaDeleteTip,
          alaImageTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

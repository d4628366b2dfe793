/*
 * Binds the camera screen layout, a RelativeLayout root holding one CameraView, to typed
 * references; inflate builds the layout and hands it to bind, which throws a NullPointerException
 * naming the id if the CameraView is not found.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;
import com.youdao.aladdin.im.camera.CameraView;

public final class AlaActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set only from a lookup that was checked for null, so it is never null on a returned binding.
   */
  @NonNull
  public final CameraView jcameraview;

  private AlaActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraView jcameraview) {
    this.rootView = rootView;
    this.jcameraview = jcameraview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_activity_camera, parent, false);
    // Attaching needs a non-null parent; the inflater itself never attaches, so the view is added
    // only here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.jcameraview;
      CameraView jcameraview = rootView.findViewById(id);
      if (jcameraview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new AlaActivityCameraBinding((RelativeLayout) rootView, jcameraview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

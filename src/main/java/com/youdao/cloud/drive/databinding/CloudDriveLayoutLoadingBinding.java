/*
 * Binds the loading layout, whose single required child is a CloudDriveLoadingView, to a typed
 * field. Inflation goes through bind, which fails fast with a NullPointerException naming the ID
 * if that child is absent.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;

public final class CloudDriveLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  private CloudDriveLayoutLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveLoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout root's own layout attributes are not turned into
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_drive_layout_loading, parent, false);
    // Attaching here rather than through the inflater means bind always receives the layout's own
    // root, not the parent. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new CloudDriveLayoutLoadingBinding((ConstraintLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

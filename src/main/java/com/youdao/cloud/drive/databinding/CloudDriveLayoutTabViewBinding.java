/*
 * Binds a tab layout with a ConstraintLayout root and one required TextView, exposed as tvTab.
 * bind performs the single lookup and throws a NullPointerException naming the ID if the view is
 * absent.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveLayoutTabViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTab;

  private CloudDriveLayoutTabViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, and the caller decides where to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout params without attaching.
    // Attaching happens only when requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drive_layout_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CloudDriveLayoutTabViewBinding((ConstraintLayout) rootView, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the refresh-header layout, whose RelativeLayout root holds one required
 * CloudDriveLoadingView. Inflation always produces a standalone root, which bind casts to
 * RelativeLayout. Attaching it to a container is an optional, separate step.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;

public final class CloudDriveLayoutRefreshHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CloudDriveLoadingView refreshHeaderLoadingView;

  private CloudDriveLayoutRefreshHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CloudDriveLoadingView refreshHeaderLoadingView) {
    this.rootView = rootView;
    this.refreshHeaderLoadingView = refreshHeaderLoadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutRefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutRefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here. Attaching happens below so that the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.cloud_drive_layout_refresh_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutRefreshHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshHeaderLoadingView;
      CloudDriveLoadingView refreshHeaderLoadingView = rootView.findViewById(id);
      if (refreshHeaderLoadingView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new CloudDriveLayoutRefreshHeaderViewBinding((RelativeLayout) rootView,
          refreshHeaderLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

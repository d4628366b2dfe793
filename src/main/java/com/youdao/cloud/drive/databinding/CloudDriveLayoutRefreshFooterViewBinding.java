/*
 * Binds the refresh-footer layout by inflating it into the caller's container, then finds the
 * progress bar and loading text under that container. The container becomes the binding's root, so
 * getRoot returns the same parent that was passed in.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveLayoutRefreshFooterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoading;

  private CloudDriveLayoutRefreshFooterViewBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutRefreshFooterViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here with the message "parent" rather than
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cloud_drive_layout_refresh_footer_view, parent);
    // bind receives the parent, because the two-argument inflate with a non-null root attaches the
    // content and returns that root.
    return bind(parent);
  }

  @NonNull
  public static CloudDriveLayoutRefreshFooterViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a missing tvLoading is reported by its own name
    // even after progressBar was found.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      return new CloudDriveLayoutRefreshFooterViewBinding(rootView, progressBar, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

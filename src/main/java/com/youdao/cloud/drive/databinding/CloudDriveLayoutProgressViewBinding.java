/*
 * Binds the progress layout by inflating it straight into a caller-supplied container and treating
 * that container as the root. getRoot therefore returns the parent itself, not a view created by
 * the inflation. There is no overload that inflates without a parent.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveLayoutProgressViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  private CloudDriveLayoutProgressViewBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked non-null, but Java does not enforce that, so this check fails early
    // with a short message before the inflater sees a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the content to parent, so no
    // separate attach step is needed.
    inflater.inflate(R.layout.cloud_drive_layout_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CloudDriveLayoutProgressViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new CloudDriveLayoutProgressViewBinding(rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the eight child views of the cloud_drive_layout_transport_progress_view layout: a button,
 * a status image, a progress bar, four text views and a baseline view. inflate adds that layout
 * straight into a required parent and then binds the parent, so the parent is what getRoot
 * returns. bind looks the views up in a fixed order inside a labeled block and throws naming the
 * first missing ID. As a result, a binding exists only when all eight views were found.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

import java.util.Objects;

public final class CloudDriveLayoutTransportProgressViewBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate this is the caller's parent, not a separately inflated
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View baselineView;

  @NonNull
  public final Button btnTransportCheck;

  @NonNull
  public final AppCompatImageView ivTransportStatus;

  @NonNull
  public final ProgressBar transportProgressBar;

  @NonNull
  public final TextView tvTransportProgressInfo;

  @NonNull
  public final TextView tvTransportRate;

  @NonNull
  public final TextView tvTransportStatusInfo;

  @NonNull
  public final TextView tvTransportTitle;

  private CloudDriveLayoutTransportProgressViewBinding(@NonNull View rootView,
      @NonNull View baselineView, @NonNull Button btnTransportCheck,
      @NonNull AppCompatImageView ivTransportStatus, @NonNull ProgressBar transportProgressBar,
      @NonNull TextView tvTransportProgressInfo, @NonNull TextView tvTransportRate,
      @NonNull TextView tvTransportStatusInfo, @NonNull TextView tvTransportTitle) {
    this.rootView = rootView;
    this.baselineView = baselineView;
    this.btnTransportCheck = btnTransportCheck;
    this.ivTransportStatus = ivTransportStatus;
    this.transportProgressBar = transportProgressBar;
    this.tvTransportProgressInfo = tvTransportProgressInfo;
    this.tvTransportRate = tvTransportRate;
    this.tvTransportStatusInfo = tvTransportStatusInfo;
    this.tvTransportTitle = tvTransportTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutTransportProgressViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent, which is why bind below searches under parent.
    inflater.inflate(R.layout.cloud_drive_layout_transport_progress_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CloudDriveLayoutTransportProgressViewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so the error path after the labeled block reports
    // exactly the view that was not found.
    int id;
    // Any break leaves the block and falls through to the throw; only the return inside the block
    // exits normally.
    missingId: {
      id = R.id.baselineView;
      View baselineView = rootView.findViewById(id);
      if (baselineView == null) {
        break missingId;
      }

      id = R.id.btnTransportCheck;
      Button btnTransportCheck = rootView.findViewById(id);
      if (btnTransportCheck == null) {
        break missingId;
      }

      id = R.id.ivTransportStatus;
      AppCompatImageView ivTransportStatus = rootView.findViewById(id);
      if (ivTransportStatus == null) {
        break missingId;
      }

      id = R.id.transportProgressBar;
      ProgressBar transportProgressBar = rootView.findViewById(id);
      if (transportProgressBar == null) {
        break missingId;
      }

      id = R.id.tvTransportProgressInfo;
      TextView tvTransportProgressInfo = rootView.findViewById(id);
      if (tvTransportProgressInfo == null) {
        break missingId;
      }

      id = R.id.tvTransportRate;
      TextView tvTransportRate = rootView.findViewById(id);
      if (tvTransportRate == null) {
        break missingId;
      }

      id = R.id.tvTransportStatusInfo;
      TextView tvTransportStatusInfo = rootView.findViewById(id);
      if (tvTransportStatusInfo == null) {
        break missingId;
      }

      id = R.id.tvTransportTitle;
      TextView tvTransportTitle = rootView.findViewById(id);
      if (tvTransportTitle == null) {
        break missingId;
      }

      // At this point every lookup has succeeded, so each argument is non-null.
      return new CloudDriveLayoutTransportProgressViewBinding(rootView, baselineView,
          btnTransportCheck, ivTransportStatus, transportProgressBar, tvTransportProgressInfo,
          tvTransportRate, tvTransportStatusInfo, tvTransportTitle);
    }
    // For example, with no tvTransportRate view, id still equals R.id.tvTransportRate, and that
    // resource's name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

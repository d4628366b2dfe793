/*
 * Ties the cloud_drive_empty_view layout, rooted at a ConstraintLayout, to one image field and two
 * text fields. inflate creates the tree and hands its root to bind, and bind can also be used
 * directly on an existing tree. Lookups run in the order ivEmpty, tvEmptyDesc, tvEmptyInfo, and
 * the first absent view aborts the bind with an exception that names it.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyInfo;

  /**
   * Only reached from bind, so every argument has already been checked to be non-null.
   */
  private CloudDriveEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull TextView tvEmptyDesc,
      @NonNull TextView tvEmptyInfo) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
    this.tvEmptyInfo = tvEmptyInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the root keeps only the layout params it
    // declares itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, so the root is added once, by the
    // addView call that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drive_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveEmptyViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth,
      // and rootView itself matches if it carries this id.
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyDesc;
      TextView tvEmptyDesc = rootView.findViewById(id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tvEmptyInfo;
      TextView tvEmptyInfo = rootView.findViewById(id);
      if (tvEmptyInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout ends in ClassCastException rather than in the
      // missing-view exception below.
      return new CloudDriveEmptyViewBinding((ConstraintLayout) rootView, ivEmpty, tvEmptyDesc,
          tvEmptyInfo);
    }
    // Example: if ivEmpty and tvEmptyDesc exist but tvEmptyInfo does not, the message names
    // tvEmptyInfo by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cloud_drive_empty_view_cl layout, rooted at a ConstraintLayout, to a Guideline, an
 * image and two text views. inflate builds the tree and passes its root to bind. bind can also be
 * given a tree built elsewhere, as long as it holds all four ids. Each id is looked up in turn,
 * and the first one missing stops the bind with a NullPointerException whose message holds that
 * id's resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveEmptyViewClBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  @NonNull
  public final TextView tvEmptyInfo;

  /**
   * Reachable only through bind, which passes the root and the four children after each lookup
   * succeeded.
   */
  private CloudDriveEmptyViewClBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivEmpty,
      @NonNull TextView tvEmptyDesc, @NonNull TextView tvEmptyInfo) {
    this.rootView = rootView;
    this.guideline = guideline;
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
  public static CloudDriveEmptyViewClBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and must be
    // added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveEmptyViewClBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attachToRoot false keeps the root detached
    // until the optional addView below.
    View root = inflater.inflate(R.layout.cloud_drive_empty_view_cl, parent, false);
    // Requesting attachment with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveEmptyViewClBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The guideline is checked first, so a tree lacking both it and ivEmpty reports the
      // guideline's id, not ivEmpty's.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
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

      // The root is cast to ConstraintLayout, so bind on any other root type throws
      // ClassCastException after all four children were found.
      return new CloudDriveEmptyViewClBinding((ConstraintLayout) rootView, guideline, ivEmpty,
          tvEmptyDesc, tvEmptyInfo);
    }
    // id holds whichever lookup failed last; for a missing tvEmptyDesc the message reads "Missing
    // required view with ID: " followed by its package:id/tvEmptyDesc name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a no-network layout that has the same image, retry CardView and two text views, plus a
 * Guideline that bind also treats as required. bind checks the five IDs in a fixed order
 * (guideline, image, retry, then the two texts) and throws on the first absent one. So either
 * every field is set or no binding is created.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveLayoutNoNetClBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivNoNet;

  @NonNull
  public final CardView layoutRetry;

  @NonNull
  public final TextView tvNoNet;

  @NonNull
  public final TextView tvNoNetDesc;

  private CloudDriveLayoutNoNetClBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivNoNet,
      @NonNull CardView layoutRetry, @NonNull TextView tvNoNet, @NonNull TextView tvNoNetDesc) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivNoNet = ivNoNet;
    this.layoutRetry = layoutRetry;
    this.tvNoNet = tvNoNet;
    this.tvNoNetDesc = tvNoNetDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutNoNetClBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutNoNetClBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent has to be non-null, otherwise addView throws a
    // NullPointerException after inflation has already run.
    View root = inflater.inflate(R.layout.cloud_drive_layout_no_net_cl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutNoNetClBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Guideline is checked first, so a layout missing both it and a text view reports the
      // Guideline's ID.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivNoNet;
      AppCompatImageView ivNoNet = rootView.findViewById(id);
      if (ivNoNet == null) {
        break missingId;
      }

      id = R.id.layoutRetry;
      CardView layoutRetry = rootView.findViewById(id);
      if (layoutRetry == null) {
        break missingId;
      }

      id = R.id.tvNoNet;
      TextView tvNoNet = rootView.findViewById(id);
      if (tvNoNet == null) {
        break missingId;
      }

      id = R.id.tvNoNetDesc;
      TextView tvNoNetDesc = rootView.findViewById(id);
      if (tvNoNetDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all five
      // lookups have succeeded.
      return new CloudDriveLayoutNoNetClBinding((ConstraintLayout) rootView, guideline, ivNoNet,
          layoutRetry, tvNoNet, tvNoNetDesc);
    }
    // Reached only by a break, while id still holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

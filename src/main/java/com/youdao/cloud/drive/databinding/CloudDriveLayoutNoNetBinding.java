/*
 * Binds the no-network layout: an image, a CardView retry area and two text views, all required.
 * Both inflate overloads end in bind, which checks the four IDs in order and stops at the first
 * absent one. A layout with several missing views therefore reports only one ID per attempt.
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
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveLayoutNoNetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoNet;

  @NonNull
  public final CardView layoutRetry;

  @NonNull
  public final TextView tvNoNet;

  @NonNull
  public final TextView tvNoNetDesc;

  private CloudDriveLayoutNoNetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoNet, @NonNull CardView layoutRetry,
      @NonNull TextView tvNoNet, @NonNull TextView tvNoNetDesc) {
    this.rootView = rootView;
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
  public static CloudDriveLayoutNoNetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, the only combination in which a null parent
    // is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutNoNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params and attaching separately keeps the returned view
    // as the layout's own root, which bind then casts.
    View root = inflater.inflate(R.layout.cloud_drive_layout_no_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutNoNetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read the ID whose lookup failed,
    // for example R.id.layoutRetry when only ivNoNet was found.
    int id;
    missingId: {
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

      return new CloudDriveLayoutNoNetBinding((ConstraintLayout) rootView, ivNoNet, layoutRetry,
          tvNoNet, tvNoNetDesc);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. The
    // failure surfaces as a NullPointerException, so callers catching by type must expect that
    // class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveActivityFileMoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private CloudDriveActivityFileMoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleView, @NonNull FrameLayout flFragmentContainer,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivExit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.flFragmentContainer = flFragmentContainer;
    this.ivBack = ivBack;
    this.ivExit = ivExit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityFileMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityFileMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind requires.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.cloud_drive_activity_file_move, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityFileMoveBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // A break skips the return, leaving id set to the lookup that came back null for the throw
    // below.
    missingId: {
      id = R.id.clTitleView;
      ConstraintLayout clTitleView = rootView.findViewById(id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.flFragmentContainer;
      FrameLayout flFragmentContainer = rootView.findViewById(id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExit;
      AppCompatImageView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new CloudDriveActivityFileMoveBinding((ConstraintLayout) rootView, clTitleView,
          flFragmentContainer, ivBack, ivExit, tvTitle);
    }
    // For example, a layout lacking ivExit leaves id at R.id.ivExit. tvTitle is then never
    // searched, and the message names ivExit's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

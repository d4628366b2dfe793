/*
 * Wraps the bottom menu layout, exposing its five action rows as LinearLayout fields under a
 * ConstraintLayout root. inflate expands the resource and passes the root to bind, which looks up
 * each row by ID in order and builds the holder only if every one is found. Otherwise it throws,
 * naming the first missing ID.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

/**
 * Fields are final and non-null because the private constructor is reached only through bind's
 * checks.
 */
public final class CloudDriveLayoutBottomMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCreateLrc;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Private; bind calls it after confirming all five rows exist.
   */
  private CloudDriveLayoutBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCreateLrc, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llMove, @NonNull LinearLayout llRename, @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.llCreateLrc = llCreateLrc;
    this.llDelete = llDelete;
    this.llMove = llMove;
    this.llRename = llRename;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the flag below decides attachment and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.cloud_drive_layout_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutBottomMenuBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so a break leaves it naming the missing row.
    int id;
    // Lookups run from llCreateLrc to llShare; the first null one breaks to the throw, so later
    // rows are not checked.
    missingId: {
      id = R.id.llCreateLrc;
      LinearLayout llCreateLrc = (LinearLayout) rootView.findViewById(id);
      if (llCreateLrc == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = (LinearLayout) rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llMove;
      LinearLayout llMove = (LinearLayout) rootView.findViewById(id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.llRename;
      LinearLayout llRename = (LinearLayout) rootView.findViewById(id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.llShare;
      // Each row is cast to LinearLayout, so a view of another type under one of these IDs throws
      // a ClassCastException.
      LinearLayout llShare = (LinearLayout) rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match getRoot's declared type.
      return new CloudDriveLayoutBottomMenuBinding((ConstraintLayout) rootView, llCreateLrc,
          llDelete, llMove, llRename, llShare);
    }
    // Resolves the failing numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

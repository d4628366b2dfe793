/*
 * Holds typed references to the views of the share-history list item layout, so callers reach each
 * child without repeated lookups. The inflate overloads expand the layout resource and pass its
 * root to bind. bind finds every child by ID and either builds the holder or throws, naming the
 * first ID it could not find. The constructor is private, so every instance comes from bind and
 * every field has passed a null check.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveItemShareHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final AppCompatImageView ivFileTypeIcon;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatTextView tvInterval;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLrcBottomGap;

  @NonNull
  public final View vLrcTopGap;

  /**
   * Private so that bind is the only way in; bind calls it only after all nine lookups have
   * succeeded.
   */
  private CloudDriveItemShareHistoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheck, @NonNull AppCompatImageView ivFileTypeIcon,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull TextView tvDate, @NonNull AppCompatTextView tvInterval, @NonNull TextView tvName,
      @NonNull View vLrcBottomGap, @NonNull View vLrcTopGap) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.ivFileTypeIcon = ivFileTypeIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tvDate = tvDate;
    this.tvInterval = tvInterval;
    this.tvName = tvName;
    this.vLrcBottomGap = vLrcBottomGap;
    this.vLrcTopGap = vLrcTopGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemShareHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container, and nothing
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemShareHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while leaving attachment to the check below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.cloud_drive_item_share_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemShareHistoryLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block to the throw below, skipping construction;
    // lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnCheck;
      Button btnCheck = (Button) rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ivFileTypeIcon;
      AppCompatImageView ivFileTypeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivFileTypeIcon == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      ConstraintLayout leftLayout = (ConstraintLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvInterval;
      AppCompatTextView tvInterval = (AppCompatTextView) rootView.findViewById(id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vLrcBottomGap;
      View vLrcBottomGap = rootView.findViewById(id);
      if (vLrcBottomGap == null) {
        break missingId;
      }

      id = R.id.vLrcTopGap;
      View vLrcTopGap = rootView.findViewById(id);
      if (vLrcTopGap == null) {
        break missingId;
      }

      // The root cast means a layout whose top element is not a ConstraintLayout fails here with a
      // ClassCastException rather than the message below.
      return new CloudDriveItemShareHistoryLayoutBinding((ConstraintLayout) rootView, btnCheck,
          ivFileTypeIcon, leftLayout, rightLayout, tvDate, tvInterval, tvName, vLrcBottomGap,
          vLrcTopGap);
    }
    // Converts the numeric ID to its package:type/entry resource name, so a missing tvDate is
    // reported by name, as in "...:id/tvDate", rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

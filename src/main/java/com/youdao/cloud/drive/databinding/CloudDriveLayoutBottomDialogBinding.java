/*
 * Wraps the bottom dialog layout, holding its inner container, two divider lines and the cancel,
 * instructions, unbind and share text views. inflate expands the resource and passes its root to
 * bind, which finds each child by ID and throws, naming the first one missing. The root
 * ConstraintLayout is also exposed as layoutContent, so two fields point at one view.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

/**
 * Instances come only from bind through the private constructor, so every field holds a non-null
 * view.
 */
public final class CloudDriveLayoutBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomDialog;

  /**
   * Refers to the root view itself rather than a child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View lineGap;

  @NonNull
  public final View lineGap1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvUnbindBaidu;

  @NonNull
  public final TextView tvshare;

  /**
   * Private; bind is the only caller, after all its lookups succeed.
   */
  private CloudDriveLayoutBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutBottomDialog, @NonNull ConstraintLayout layoutContent,
      @NonNull View lineGap, @NonNull View lineGap1, @NonNull TextView tvCancel,
      @NonNull TextView tvInstructions, @NonNull TextView tvUnbindBaidu, @NonNull TextView tvshare) {
    this.rootView = rootView;
    this.layoutBottomDialog = layoutBottomDialog;
    this.layoutContent = layoutContent;
    this.lineGap = lineGap;
    this.lineGap1 = lineGap1;
    this.tvCancel = tvCancel;
    this.tvInstructions = tvInstructions;
    this.tvUnbindBaidu = tvUnbindBaidu;
    this.tvshare = tvshare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToRoot false sizes the root for it while leaving attachment to
    // the flag; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cloud_drive_layout_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutBottomDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can name the view that was missing.
    int id;
    // Every failed lookup jumps out of this block to the throw; a full pass returns from inside
    // it.
    missingId: {
      id = R.id.layoutBottomDialog;
      LinearLayout layoutBottomDialog = (LinearLayout) rootView.findViewById(id);
      if (layoutBottomDialog == null) {
        break missingId;
      }

      // Taken from the root with no lookup, so there is no null check and id keeps the previous
      // value; a root that is not a ConstraintLayout throws a ClassCastException.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      // id is reassigned here so a missing lineGap is reported under its own name, not that of the
      // container looked up before it.
      id = R.id.lineGap;
      View lineGap = rootView.findViewById(id);
      if (lineGap == null) {
        break missingId;
      }

      id = R.id.lineGap1;
      View lineGap1 = rootView.findViewById(id);
      if (lineGap1 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvInstructions;
      TextView tvInstructions = (TextView) rootView.findViewById(id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tvUnbindBaidu;
      TextView tvUnbindBaidu = (TextView) rootView.findViewById(id);
      if (tvUnbindBaidu == null) {
        break missingId;
      }

      id = R.id.tvshare;
      TextView tvshare = (TextView) rootView.findViewById(id);
      if (tvshare == null) {
        break missingId;
      }

      // rootView and layoutContent get the same object, so changes made through either field
      // affect that one view.
      return new CloudDriveLayoutBottomDialogBinding((ConstraintLayout) rootView,
          layoutBottomDialog, layoutContent, lineGap, lineGap1, tvCancel, tvInstructions,
          tvUnbindBaidu, tvshare);
    }
    // Resolves the ID to a package:type/entry name, for example "...:id/tvCancel" when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sort dialog layout: a LinearLayout container, a title and two sort option texts, all
 * required. bind looks these up in order and throws on the first absent ID. layoutSortContent is
 * never looked up; it is the root view itself, so layoutSortContent and getRoot return the same
 * ConstraintLayout.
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

public final class CloudDriveLayoutSortDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutBottomDialog;

  @NonNull
  public final ConstraintLayout layoutSortContent;

  @NonNull
  public final TextView tvSortByDate;

  @NonNull
  public final TextView tvSortByName;

  @NonNull
  public final TextView tvTitle;

  private CloudDriveLayoutSortDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutBottomDialog, @NonNull ConstraintLayout layoutSortContent,
      @NonNull TextView tvSortByDate, @NonNull TextView tvSortByName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutBottomDialog = layoutBottomDialog;
    this.layoutSortContent = layoutSortContent;
    this.tvSortByDate = tvSortByDate;
    this.tvSortByName = tvSortByName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutSortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so bind always receives the layout's own root. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_drive_layout_sort_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutSortDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutBottomDialog;
      LinearLayout layoutBottomDialog = rootView.findViewById(id);
      if (layoutBottomDialog == null) {
        break missingId;
      }

      // The root is the sort content view, so it is obtained by a cast instead of findViewById and
      // needs no null check. id is not updated here because this step cannot break out of the
      // block.
      ConstraintLayout layoutSortContent = (ConstraintLayout) rootView;

      id = R.id.tvSortByDate;
      TextView tvSortByDate = rootView.findViewById(id);
      if (tvSortByDate == null) {
        break missingId;
      }

      id = R.id.tvSortByName;
      TextView tvSortByName = rootView.findViewById(id);
      if (tvSortByName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root were not a ConstraintLayout, the earlier cast for layoutSortContent would
      // already have thrown ClassCastException. This cast therefore cannot fail and yields the
      // same object.
      return new CloudDriveLayoutSortDialogBinding((ConstraintLayout) rootView,
          layoutBottomDialog, layoutSortContent, tvSortByDate, tvSortByName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

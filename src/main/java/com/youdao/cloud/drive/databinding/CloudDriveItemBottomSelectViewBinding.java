/*
 * Binds the bottom selection bar, which holds a check-all button, a check-all label and add and
 * delete labels. Besides standalone use through inflate, its bind is called by the search-result
 * and transport bindings on a child of their own layouts. In that case its checks run inside the
 * outer bind, so a missing view here aborts the outer binding too.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

/**
 * Also used as a field type in other bindings, where it wraps a child view rather than a whole
 * screen.
 */
public final class CloudDriveItemBottomSelectViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckAll;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so all instances come from bind.
   */
  private CloudDriveItemBottomSelectViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckAll, @NonNull TextView tvAdd, @NonNull TextView tvCheckAll,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.btnCheckAll = btnCheckAll;
    this.tvAdd = tvAdd;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemBottomSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the bar with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemBottomSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.cloud_drive_item_bottom_select_view, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemBottomSelectViewBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps out of this block, past the return.
    missingId: {
      id = R.id.btnCheckAll;
      Button btnCheckAll = rootView.findViewById(id);
      if (btnCheckAll == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCheckAll;
      TextView tvCheckAll = rootView.findViewById(id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The view passed in must be a ConstraintLayout, including when an outer binding passes its
      // matched child; otherwise the cast throws ClassCastException.
      return new CloudDriveItemBottomSelectViewBinding((ConstraintLayout) rootView, btnCheckAll,
          tvAdd, tvCheckAll, tvDelete);
    }
    // The message names the first ID in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the cloud_drive_source_second_category_activity layout: a title view, a
 * background image, a multi-state view and a swipe recycler under a ConstraintLayout root. inflate
 * creates the tree detached, attaches it only on request, and hands it to bind. bind resolves the
 * four children in declaration order and builds the holder only when all four exist. Failure
 * reports just the first missing id: a layout lacking both iv_page_bg and rv_content fails with
 * iv_page_bg named.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveSourceSecondCategoryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveTitleView baseTitle;

  @NonNull
  public final AppCompatImageView ivPageBg;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView rvContent;

  /**
   * The constructor is private, so only bind creates instances, and only after every view lookup
   * has succeeded.
   */
  private CloudDriveSourceSecondCategoryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull AppCompatImageView ivPageBg,
      @NonNull MultiStateView multiView, @NonNull SwipeRecyclerView rvContent) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.ivPageBg = ivPageBg;
    this.multiView = multiView;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveSourceSecondCategoryActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller adds the root to a container or sets
    // it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveSourceSecondCategoryActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so that the separate addView call below controls attachment. A non-null
    // parent still provides the root's LayoutParams.
    View root = inflater.inflate(R.layout.cloud_drive_source_second_category_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveSourceSecondCategoryActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves id set to the lookup that just failed. The code after the block uses it to
    // build the error message.
    missingId: {
      id = R.id.base_title;
      CloudDriveTitleView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      AppCompatImageView ivPageBg = rootView.findViewById(id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.multi_view;
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      SwipeRecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CloudDriveSourceSecondCategoryActivityBinding((ConstraintLayout) rootView,
          baseTitle, ivPageBg, multiView, rvContent);
    }
    // Converts the failing id to its resource name for the exception. An id with no resource name
    // makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

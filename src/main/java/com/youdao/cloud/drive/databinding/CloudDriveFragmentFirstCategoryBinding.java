/*
 * Binds the cloud_drive_fragment_first_category layout, rooted at a FrameLayout, to a
 * SimpleMultiStateView, a NestedScrollView and a SwipeRecyclerView. inflate builds the tree, may
 * attach it to a parent, and then calls bind. bind resolves each of the three ids in order and
 * either returns the binding or throws a NullPointerException with the resource name of the first
 * id it could not find.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.SimpleMultiStateView;

public final class CloudDriveFragmentFirstCategoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleMultiStateView multiView;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final SwipeRecyclerView rvContent;

  /**
   * Private; bind is the only caller, and it passes only views it has found non-null.
   */
  private CloudDriveFragmentFirstCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleMultiStateView multiView, @NonNull NestedScrollView nsvContainer,
      @NonNull SwipeRecyclerView rvContent) {
    this.rootView = rootView;
    this.multiView = multiView;
    this.nsvContainer = nsvContainer;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentFirstCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached even when attaching is requested; parent here
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_first_category, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentFirstCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.multiView;
      // The result is cast to SimpleMultiStateView on assignment, so a view with this id but
      // another class throws ClassCastException here.
      SimpleMultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.rv_content;
      // The id resource is rv_content, which maps to the rvContent field; a view found under it
      // must be a SwipeRecyclerView, or the assignment cast fails.
      SwipeRecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout makes bind fail with ClassCastException on a tree with
      // another root type, even after all three lookups succeeded.
      return new CloudDriveFragmentFirstCategoryBinding((FrameLayout) rootView, multiView,
          nsvContainer, rvContent);
    }
    // Example: with multiView found but nsv_container missing, id is R.id.nsv_container, and the
    // message ends with package:id/nsv_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

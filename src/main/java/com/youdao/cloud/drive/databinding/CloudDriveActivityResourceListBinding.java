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
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityResourceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind assigns it from rootView without an ID lookup, so it equals
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivHeadBg;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final CloudDriveTitleView titleView;

  private CloudDriveActivityResourceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivHeadBg,
      @NonNull CloudDriveLoadingView loadingView, @NonNull MultiStateView multiView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull CloudDriveTitleView titleView) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivHeadBg = ivHeadBg;
    this.loadingView = loadingView;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityResourceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityResourceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the value handed to bind.
    View root = inflater.inflate(R.layout.cloud_drive_activity_resource_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityResourceListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      // The root itself fills clContainer. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before any ID is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivHeadBg;
      AppCompatImageView ivHeadBg = rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.multiView;
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SwipeRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title view is searched last, so a layout missing both multiView and titleView reports
      // only multiView.
      id = R.id.titleView;
      CloudDriveTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new CloudDriveActivityResourceListBinding((ConstraintLayout) rootView, clContainer,
          ivHeadBg, loadingView, multiView, recyclerView, titleView);
    }
    // id still holds the first ID whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

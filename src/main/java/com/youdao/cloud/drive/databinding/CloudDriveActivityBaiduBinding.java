/*
 * Binds the views of the cloud_drive_activity_baidu layout to typed final fields, so an activity
 * can reach the title bar, search and sort controls, list, refresh and loading views and the
 * empty, no-network and bottom-selection panels without doing its own lookups. inflate builds the
 * view tree and passes its root to bind, which looks up every required id, wraps the three
 * included layouts in their own bindings and builds the instance. A missing id fails at once with
 * the resource name instead of leaving a null field.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;
import com.youdao.cloud.drive.widget.refresh.CloudDriveRefreshLayout;

/**
 * Instances come only from bind, which returns one only after every lookup succeeded, so no field
 * is ever null.
 */
public final class CloudDriveActivityBaiduBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveTitleView baseTitle;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * The included layouts are held as their own bindings, so their children are reached through
   * these objects rather than by id lookups on the root.
   */
  @NonNull
  public final CloudDriveItemBottomSelectViewBinding layoutBottom;

  @NonNull
  public final CloudDriveEmptyViewBinding layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutList;

  @NonNull
  public final CloudDriveLayoutNoNetBinding layoutNoNet;

  @NonNull
  public final ConstraintLayout layoutSearchBox;

  @NonNull
  public final ConstraintLayout layoutSort;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CloudDriveRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlLayoutBottom;

  @NonNull
  public final RelativeLayout rlLayoutEmpty;

  @NonNull
  public final RelativeLayout rlLayoutNoNet;

  @NonNull
  public final TextView tvSortType;

  @NonNull
  public final View viewBottomGap;

  /**
   * Private so that the only way in is bind's checked lookups.
   */
  private CloudDriveActivityBaiduBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull AppCompatImageView ivSearch,
      @NonNull CloudDriveItemBottomSelectViewBinding layoutBottom,
      @NonNull CloudDriveEmptyViewBinding layoutEmpty, @NonNull ConstraintLayout layoutList,
      @NonNull CloudDriveLayoutNoNetBinding layoutNoNet,
      @NonNull ConstraintLayout layoutSearchBox, @NonNull ConstraintLayout layoutSort,
      @NonNull CloudDriveLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull CloudDriveRefreshLayout refreshLayout, @NonNull RelativeLayout rlLayoutBottom,
      @NonNull RelativeLayout rlLayoutEmpty, @NonNull RelativeLayout rlLayoutNoNet,
      @NonNull TextView tvSortType, @NonNull View viewBottomGap) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.ivSearch = ivSearch;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.layoutList = layoutList;
    this.layoutNoNet = layoutNoNet;
    this.layoutSearchBox = layoutSearchBox;
    this.layoutSort = layoutSort;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlLayoutBottom = rlLayoutBottom;
    this.rlLayoutEmpty = rlLayoutEmpty;
    this.rlLayoutNoNet = rlLayoutNoNet;
    this.tvSortType = tvSortType;
    this.viewBottomGap = viewBottomGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same view passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityBaiduBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityBaiduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because attaching would make it return the parent
    // instead of the layout root that bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.cloud_drive_activity_baidu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityBaiduBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so a break out of the labelled block leaves id naming
    // the first view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.baseTitle;
      CloudDriveTitleView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and may throw for a view missing inside the included
      // layout, even though this outer lookup succeeded.
      CloudDriveItemBottomSelectViewBinding binding_layoutBottom = CloudDriveItemBottomSelectViewBinding.bind(layoutBottom);

      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      CloudDriveEmptyViewBinding binding_layoutEmpty = CloudDriveEmptyViewBinding.bind(layoutEmpty);

      id = R.id.layoutList;
      ConstraintLayout layoutList = rootView.findViewById(id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      View layoutNoNet = rootView.findViewById(id);
      if (layoutNoNet == null) {
        break missingId;
      }
      CloudDriveLayoutNoNetBinding binding_layoutNoNet = CloudDriveLayoutNoNetBinding.bind(layoutNoNet);

      id = R.id.layoutSearchBox;
      ConstraintLayout layoutSearchBox = rootView.findViewById(id);
      if (layoutSearchBox == null) {
        break missingId;
      }

      id = R.id.layoutSort;
      ConstraintLayout layoutSort = rootView.findViewById(id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CloudDriveRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlLayoutBottom;
      RelativeLayout rlLayoutBottom = rootView.findViewById(id);
      if (rlLayoutBottom == null) {
        break missingId;
      }

      id = R.id.rlLayoutEmpty;
      RelativeLayout rlLayoutEmpty = rootView.findViewById(id);
      if (rlLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.rlLayoutNoNet;
      RelativeLayout rlLayoutNoNet = rootView.findViewById(id);
      if (rlLayoutNoNet == null) {
        break missingId;
      }

      id = R.id.tvSortType;
      TextView tvSortType = rootView.findViewById(id);
      if (tvSortType == null) {
        break missingId;
      }

      id = R.id.viewBottomGap;
      View viewBottomGap = rootView.findViewById(id);
      if (viewBottomGap == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CloudDriveActivityBaiduBinding((ConstraintLayout) rootView, baseTitle, ivSearch,
          binding_layoutBottom, binding_layoutEmpty, layoutList, binding_layoutNoNet,
          layoutSearchBox,
          layoutSort, loadingView, recyclerView, refreshLayout, rlLayoutBottom, rlLayoutEmpty,
          rlLayoutNoNet, tvSortType, viewBottomGap);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // "package:type/entry" name, so the message names the view, for example ending in
    // "id/ivSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

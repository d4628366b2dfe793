/*
 * Binds the share-history screen's layout to typed references for its cancel container,
 * multi-state view, swipe list, refresh layout and two text views. The inflate overloads create
 * the view tree and pass its root to bind, which checks each required ID in turn and throws if one
 * is absent. A successful bind yields an object whose final fields are set once and never change.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.refresh.CloudDriveRefreshLayout;

public final class CloudDriveFragmentShareHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llCancelContainer;

  /**
   * A MultiStateView from the base app module; the binding only stores it and sets none of its
   * states.
   */
  @NonNull
  public final MultiStateView multiView;

  /**
   * Typed as SwipeRecyclerView, so the layout must declare that class under this ID or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final CloudDriveRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvShareCancel;

  @NonNull
  public final AppCompatTextView tvShareCode;

  /**
   * Private, so instances come only from bind after every view is found.
   */
  private CloudDriveFragmentShareHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llCancelContainer, @NonNull MultiStateView multiView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull CloudDriveRefreshLayout refreshLayout,
      @NonNull AppCompatTextView tvShareCancel, @NonNull AppCompatTextView tvShareCode) {
    this.rootView = rootView;
    this.llCancelContainer = llCancelContainer;
    this.multiView = multiView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvShareCancel = tvShareCancel;
    this.tvShareCode = tvShareCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentShareHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, so it is attached at most
    // once, below.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_share_history, parent, false);
    // A true flag with a null parent makes addView run on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentShareHistoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report exactly which view was missing.
    int id;
    // Lookups run in a fixed order, so when several views are missing only the first in this order
    // is reported.
    missingId: {
      id = R.id.llCancelContainer;
      ConstraintLayout llCancelContainer = rootView.findViewById(id);
      if (llCancelContainer == null) {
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

      id = R.id.refreshLayout;
      CloudDriveRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvShareCancel;
      AppCompatTextView tvShareCancel = rootView.findViewById(id);
      if (tvShareCancel == null) {
        break missingId;
      }

      id = R.id.tvShareCode;
      AppCompatTextView tvShareCode = rootView.findViewById(id);
      if (tvShareCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type throws ClassCastException.
      return new CloudDriveFragmentShareHistoryBinding((ConstraintLayout) rootView,
          llCancelContainer, multiView, recyclerView, refreshLayout, tvShareCancel, tvShareCode);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

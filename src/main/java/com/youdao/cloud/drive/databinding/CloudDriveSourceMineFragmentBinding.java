/*
 * Gives typed access to the cloud_drive_source_mine_fragment layout, whose root is itself a
 * MultiStateView. That single object fills both rootView and multiView. inflate creates the tree
 * and optionally attaches it, then bind looks up the recycler and then the refresh layout. bind
 * throws NullPointerException naming the first id it cannot find.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.cloud.drive.R;

public final class CloudDriveSourceMineFragmentBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final SwipeRecyclerView rvContent;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  private CloudDriveSourceMineFragmentBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiView, @NonNull SwipeRecyclerView rvContent,
      @NonNull SwipeRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.multiView = multiView;
    this.rvContent = rvContent;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveSourceMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveSourceMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens in the addView below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_drive_source_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveSourceMineFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root view itself is the multi-state view.
      MultiStateView multiView = (MultiStateView) rootView;

      id = R.id.rv_content;
      SwipeRecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      // rootView and multiView are the same instance, so a state change made through either one
      // affects the whole fragment layout.
      return new CloudDriveSourceMineFragmentBinding((MultiStateView) rootView, multiView, rvContent,
          srlRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

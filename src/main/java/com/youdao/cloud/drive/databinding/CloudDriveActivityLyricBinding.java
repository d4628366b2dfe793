package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;
import com.youdao.cloud.drive.widget.CloudDriveTitleView;

public final class CloudDriveActivityLyricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloudDriveTitleView baseTitle;

  /**
   * A binding for the included layout, not a view. It is found under R.id.layoutNoNet, separately
   * from rlLayoutNoNet, which has its own RelativeLayout lookup.
   */
  @NonNull
  public final CloudDriveLayoutNoNetBinding layoutNoNet;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlLayoutNoNet;

  @NonNull
  public final RelativeLayout rlLyric;

  private CloudDriveActivityLyricBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloudDriveTitleView baseTitle, @NonNull CloudDriveLayoutNoNetBinding layoutNoNet,
      @NonNull CloudDriveLoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlLayoutNoNet, @NonNull RelativeLayout rlLyric) {
    this.rootView = rootView;
    this.baseTitle = baseTitle;
    this.layoutNoNet = layoutNoNet;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.rlLayoutNoNet = rlLayoutNoNet;
    this.rlLyric = rlLyric;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityLyricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the value handed to bind.
    View root = inflater.inflate(R.layout.cloud_drive_activity_lyric, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityLyricBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.baseTitle;
      CloudDriveTitleView baseTitle = rootView.findViewById(id);
      if (baseTitle == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      // A plain View, because it is only handed to the nested bind below.
      View layoutNoNet = rootView.findViewById(id);
      if (layoutNoNet == null) {
        break missingId;
      }
      // The nested bind runs before loadingView and the later views are searched.
      CloudDriveLayoutNoNetBinding binding_layoutNoNet = CloudDriveLayoutNoNetBinding.bind(layoutNoNet);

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

      id = R.id.rlLayoutNoNet;
      RelativeLayout rlLayoutNoNet = rootView.findViewById(id);
      if (rlLayoutNoNet == null) {
        break missingId;
      }

      id = R.id.rlLyric;
      RelativeLayout rlLyric = rootView.findViewById(id);
      if (rlLyric == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast.
      return new CloudDriveActivityLyricBinding((ConstraintLayout) rootView, baseTitle,
          binding_layoutNoNet, loadingView, recyclerView, rlLayoutNoNet, rlLyric);
    }
    // For example, if only rlLyric is missing, every earlier lookup succeeds and id holds
    // R.id.rlLyric, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

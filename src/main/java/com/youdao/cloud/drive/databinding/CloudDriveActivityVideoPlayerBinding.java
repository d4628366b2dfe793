/*
 * Binds the video player screen layout to typed references: a ConstraintLayout root holding two
 * AppCompatImageViews, a CloudDriveLoadingView, a ProgressBar, a plain View, a StyledPlayerView, a
 * RelativeLayout and an included layout wrapped as CloudDriveLayoutNoNetBinding. Both inflate
 * methods parse the layout and pass its root to bind. bind finds each child by ID and either
 * builds the binding or throws.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;

@SuppressWarnings("all")
public final class CloudDriveActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  /**
   * A nested binding rather than a View, built in bind from the view found under R.id.layoutNoNet.
   */
  @NonNull
  public final CloudDriveLayoutNoNetBinding layoutNoNet;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlLayoutNoNet;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final StyledPlayerView videoView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CloudDriveActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivPlayPause,
      @NonNull CloudDriveLayoutNoNetBinding layoutNoNet,
      @NonNull CloudDriveLoadingView loadingView, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlLayoutNoNet, @NonNull View vStatusBar,
      @NonNull StyledPlayerView videoView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPlayPause = ivPlayPause;
    this.layoutNoNet = layoutNoNet;
    this.loadingView = loadingView;
    this.pbLoading = pbLoading;
    this.rlLayoutNoNet = rlLayoutNoNet;
    this.vStatusBar = vStatusBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what gets bound; a given
    // parent still supplies the root's LayoutParams. attachToParent true requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.cloud_drive_activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return. Lookups run in the order below, so
    // only the first absent ID is reported: with both ivBack and videoView absent, the message
    // names ivBack.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      AppCompatImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.layoutNoNet;
      View layoutNoNet = rootView.findViewById(id);
      if (layoutNoNet == null) {
        break missingId;
      }
      CloudDriveLayoutNoNetBinding binding_layoutNoNet = CloudDriveLayoutNoNetBinding.bind(layoutNoNet);

      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rlLayoutNoNet;
      RelativeLayout rlLayoutNoNet = rootView.findViewById(id);
      if (rlLayoutNoNet == null) {
        break missingId;
      }

      id = R.id.vStatusBar;
      View vStatusBar = rootView.findViewById(id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.videoView;
      StyledPlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all lookups pass.
      return new CloudDriveActivityVideoPlayerBinding((ConstraintLayout) rootView, ivBack,
          ivPlayPause, binding_layoutNoNet, loadingView, pbLoading, rlLayoutNoNet, vStatusBar,
          videoView);
    }
    // id still holds the ID whose lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

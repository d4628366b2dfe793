/*
 * Gives typed access to the video-player screen's layout: a progress view, back and download
 * images, and the player view. Both inflate overloads build the view tree and pass it to bind.
 * bind, which also works on a tree that already exists, looks up each child once and stores the
 * results in final fields. If any lookup fails, nothing is built and the exception names the
 * missing id.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;
import com.youdao.hardware.common.widget.CircleProgressView;
import com.youdao.hardware.common.widget.HwPlayerView;

public final class AlaActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressView cpStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final HwPlayerView videoPlayer;

  private AlaActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressView cpStatus, @NonNull ImageView ivBack,
      @NonNull ImageView ivDownload, @NonNull HwPlayerView videoPlayer) {
    this.rootView = rootView;
    this.cpStatus = cpStatus;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is left to the next
    // step. The parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.ala_activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants, so rootView can be the layout root itself.
   */
  @NonNull
  public static AlaActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. For
    // example, if cp_status exists but iv_back does not, the message names iv_back.
    missingId: {
      id = R.id.cp_status;
      CircleProgressView cpStatus = rootView.findViewById(id);
      if (cpStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.video_player;
      HwPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView must really be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child was found.
      return new AlaActivityVideoPlayerBinding((ConstraintLayout) rootView, cpStatus, ivBack,
          ivDownload, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

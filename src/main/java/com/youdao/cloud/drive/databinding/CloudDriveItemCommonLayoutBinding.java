/*
 * Holds typed references to the twelve views of the cloud_drive_item_common_layout item, under its
 * ConstraintLayout root, so callers reach them as fields instead of by repeated id lookups. Both
 * inflate overloads end in bind. bind finds each view by id once, in a fixed order, and stops at
 * the first id that is absent. The constructor is private and every field is final, so instances
 * come only from bind and each binding points at one view tree for its whole life.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.cloud.drive.R;

public final class CloudDriveItemCommonLayoutBinding implements ViewBinding {
  /**
   * The root returned by getRoot, kept private so callers reach it through the ViewBinding
   * interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView audioAnimation;

  @NonNull
  public final ProgressBar audioLoadingView;

  @NonNull
  public final AppCompatImageView audioPauseView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final AppCompatImageView ivFileTypeIcon;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLrc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLrcBottomGap;

  @NonNull
  public final View vLrcTopGap;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field can be
   * null.
   */
  private CloudDriveItemCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView audioAnimation, @NonNull ProgressBar audioLoadingView,
      @NonNull AppCompatImageView audioPauseView, @NonNull Button btnCheck,
      @NonNull AppCompatImageView ivFileTypeIcon, @NonNull ConstraintLayout leftLayout,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView tvDate, @NonNull TextView tvLrc,
      @NonNull TextView tvName, @NonNull View vLrcBottomGap, @NonNull View vLrcTopGap) {
    this.rootView = rootView;
    this.audioAnimation = audioAnimation;
    this.audioLoadingView = audioLoadingView;
    this.audioPauseView = audioPauseView;
    this.btnCheck = btnCheck;
    this.ivFileTypeIcon = ivFileTypeIcon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tvDate = tvDate;
    this.tvLrc = tvLrc;
    this.tvName = tvName;
    this.vLrcBottomGap = vLrcBottomGap;
    this.vLrcTopGap = vLrcTopGap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root from its XML layout
    // attributes until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root rather than the parent, while a non-null
    // parent still lets the root's layout params be built. Attaching is then done by hand, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.cloud_drive_item_common_layout, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup stores its id before searching, so a break always leaves id naming the view that
    // was missing. For example, if only tvDate is absent, the seven earlier lookups succeed and
    // the exception names tvDate.
    missingId: {
      id = R.id.audioAnimation;
      LottieAnimationView audioAnimation = rootView.findViewById(id);
      if (audioAnimation == null) {
        break missingId;
      }

      id = R.id.audioLoadingView;
      ProgressBar audioLoadingView = rootView.findViewById(id);
      if (audioLoadingView == null) {
        break missingId;
      }

      id = R.id.audioPauseView;
      AppCompatImageView audioPauseView = rootView.findViewById(id);
      if (audioPauseView == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      Button btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ivFileTypeIcon;
      AppCompatImageView ivFileTypeIcon = rootView.findViewById(id);
      if (ivFileTypeIcon == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      ConstraintLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLrc;
      TextView tvLrc = rootView.findViewById(id);
      if (tvLrc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vLrcBottomGap;
      View vLrcBottomGap = rootView.findViewById(id);
      if (vLrcBottomGap == null) {
        break missingId;
      }

      id = R.id.vLrcTopGap;
      View vLrcTopGap = rootView.findViewById(id);
      if (vLrcTopGap == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups pass. A root that is not a ConstraintLayout
      // then fails with ClassCastException instead of the missing-view message.
      return new CloudDriveItemCommonLayoutBinding((ConstraintLayout) rootView, audioAnimation,
          audioLoadingView, audioPauseView, btnCheck, ivFileTypeIcon, leftLayout, rightLayout,
          tvDate, tvLrc, tvName, vLrcBottomGap, vLrcTopGap);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // id, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

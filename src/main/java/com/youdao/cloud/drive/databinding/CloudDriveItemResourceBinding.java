/*
 * Binds the cloud_drive_item_resource layout, a ConstraintLayout row with an icon, a name, a
 * right-hand container and three views named for audio: a LottieAnimationView, a ProgressBar and
 * an image. Each inflate overload defers to bind, which looks up the six children by id once and
 * hands them to the private constructor, so all the fields are set together and never change. A
 * missing child makes bind throw an exception naming its id, instead of returning a partial
 * binding.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.cloud.drive.R;

public final class CloudDriveItemResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView audioAnimation;

  @NonNull
  public final ProgressBar audioLoadingView;

  @NonNull
  public final AppCompatImageView audioPauseView;

  @NonNull
  public final ConstraintLayout clRightLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Called only from bind, after all six lookups have returned views that are not null.
   */
  private CloudDriveItemResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView audioAnimation, @NonNull ProgressBar audioLoadingView,
      @NonNull AppCompatImageView audioPauseView, @NonNull ConstraintLayout clRightLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.audioAnimation = audioAnimation;
    this.audioLoadingView = audioLoadingView;
    this.audioPauseView = audioPauseView;
    this.clRightLayout = clRightLayout;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the call returns the item root. When attachToParent is true,
    // the root is added with addView afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.cloud_drive_item_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemResourceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several are missing.
      // audioAnimation is checked first, so it is the one named even if tvName is also absent.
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

      id = R.id.clRightLayout;
      ConstraintLayout clRightLayout = rootView.findViewById(id);
      if (clRightLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      // This assignment casts the found view to AppCompatTextView, so a view of another class
      // under this id throws ClassCastException rather than taking the missing-view path.
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new CloudDriveItemResourceBinding((ConstraintLayout) rootView, audioAnimation,
          audioLoadingView, audioPauseView, clRightLayout, ivIcon, tvName);
    }
    // Reached only through a break, with id holding the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

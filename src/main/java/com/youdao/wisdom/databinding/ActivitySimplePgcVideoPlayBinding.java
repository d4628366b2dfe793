/*
 * Gives typed access to the views of the activity_simple_pgc_video_play layout: the back icon, the
 * video player view, a progress bar, a seek bar and a combined seek-progress bar. Both inflate
 * methods build the view tree and hand its root to bind, which finds each required child by id and
 * then constructs the binding. bind can also be called directly on a root inflated elsewhere.
 * getRoot returns the same ConstraintLayout root that bind received.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.PGCVideoPlayerView;
import com.youdao.wisdom.widget.SeekBarProgressBar;

public final class ActivitySimplePgcVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final PGCVideoPlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBarProgressBar seekProgressBar;

  private ActivitySimplePgcVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull PGCVideoPlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull SeekBar seekBar,
      @NonNull SeekBarProgressBar seekProgressBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.seekProgressBar = seekProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePgcVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePgcVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root and not the
    // parent. Attaching is done by hand below, so a caller passing true must also pass a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_simple_pgc_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePgcVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the shared error path after this block, with id still
    // holding the id that failed. For example, if seek_bar is absent, the first three lookups
    // succeed and the message names seek_bar.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.player_view;
      PGCVideoPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_progress_bar;
      SeekBarProgressBar seekProgressBar = rootView.findViewById(id);
      if (seekProgressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view error.
      return new ActivitySimplePgcVideoPlayBinding((ConstraintLayout) rootView, ivBack, playerView,
          progressBar, seekBar, seekProgressBar);
    }
    // The numeric id is turned into its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

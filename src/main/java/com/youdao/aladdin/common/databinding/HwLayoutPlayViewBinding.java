/*
 * Binds the player layout: a RelativeLayout with a play button image, a player view and a
 * thumbnail image. bind looks the three children up in a fixed order, play, playView, thumbnail,
 * and stops at the first that is absent, so a layout lacking several of them reports only the
 * first. The fields are final and set once by the private constructor.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;
import com.youdao.hardware.common.widget.BasePlayerView;

public final class HwLayoutPlayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final BasePlayerView playView;

  @NonNull
  public final ImageView thumbnail;

  private HwLayoutPlayViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView play,
      @NonNull BasePlayerView playView, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.play = play;
    this.playView = playView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hw_layout_play_view, parent, false);
    // Adding the view here rather than through inflate keeps the return value as the inflated root
    // instead of the parent, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutPlayViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the labelled block, id
    // names the view that was missing.
    missingId: {
      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playView;
      BasePlayerView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // Only reached when all three views were found; the root must be a RelativeLayout or the
      // cast fails.
      return new HwLayoutPlayViewBinding((RelativeLayout) rootView, play, playView, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

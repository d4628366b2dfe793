/*
 * Binds a RelativeLayout holding a play image, an ExoPlayerView and a thumbnail image. Both
 * inflate overloads inflate the layout and pass its root to bind, which looks up the three
 * children in order and throws on the first one missing; otherwise it returns a binding holding
 * all of them.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.ExoPlayerView;
import com.youdao.wisdom.R;

public final class LayoutPgcPlayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ExoPlayerView playView;

  @NonNull
  public final ImageView thumbnail;

  private LayoutPgcPlayViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView play,
      @NonNull ExoPlayerView playView, @NonNull ImageView thumbnail) {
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
  public static LayoutPgcPlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root detached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching happens separately so
    // bind receives the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pgc_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcPlayViewBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      // Lookups run play, playView, thumbnail, so when several are missing the exception names
      // play first.
      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playView;
      ExoPlayerView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // Succeeds only if the root itself is a RelativeLayout.
      return new LayoutPgcPlayViewBinding((RelativeLayout) rootView, play, playView, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

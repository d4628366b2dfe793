/*
 * Binds a RelativeLayout-rooted control bar holding a LinearLayout bottom container and an
 * ExoPlayer DefaultTimeBar. The inflate overloads inflate the layout and hand its root to bind,
 * which looks up both children by id and throws naming the first one missing.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.youdao.wisdom.R;

public final class LayoutPgcVideoControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * The ExoPlayer library's time bar widget, found under R.id.exo_progress.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  private LayoutPgcVideoControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcVideoControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcVideoControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout parameters
    // while returning the root itself to bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pgc_video_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcVideoControlViewBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      // bottom_container is checked before exo_progress, so if both are missing the message names
      // bottom_container.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, else ClassCastException.
      return new LayoutPgcVideoControlViewBinding((RelativeLayout) rootView, bottomContainer,
          exoProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

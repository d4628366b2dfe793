/*
 * Binds the video control bar layout, rooted in a RelativeLayout, exposing duration and position
 * labels, a play/pause image, a progress placeholder and a bottom container. bind checks the five
 * children in declaration order and throws on the first absent one; otherwise it builds an
 * instance whose fields all point into the given tree. The two inflate overloads differ only in
 * whether a parent is supplied and attached.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;

public final class HwLayoutVideoControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  /**
   * Typed as a plain View, so any widget class may sit under this id without breaking the lookup.
   */
  @NonNull
  public final View exoProgressPlaceholder;

  @NonNull
  public final LinearLayout layoutBottom;

  private HwLayoutVideoControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoPlayPause,
      @NonNull TextView exoPosition, @NonNull View exoProgressPlaceholder,
      @NonNull LinearLayout layoutBottom) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgressPlaceholder = exoProgressPlaceholder;
    this.layoutBottom = layoutBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutVideoControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutVideoControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the root pick up layout params from parent
    // even when it is not added to it.
    View root = inflater.inflate(R.layout.hw_layout_video_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutVideoControlViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups run in the order below; a missing exo_position, for instance, leaves id at
    // R.id.exo_position and skips the remaining two.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = rootView.findViewById(id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress_placeholder;
      View exoProgressPlaceholder = rootView.findViewById(id);
      if (exoProgressPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      // All five views are non-null at this point, matching the @NonNull fields; the root cast
      // requires a RelativeLayout.
      return new HwLayoutVideoControlViewBinding((RelativeLayout) rootView, exoDuration,
          exoPlayPause, exoPosition, exoProgressPlaceholder, layoutBottom);
    }
    // getResourceName turns the failed id into its resource name for the message; it throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the artwork, buffering indicator, content frame, controller placeholder and shutter of a
 * custom styled player layout, with ExoPlayer's AspectRatioFrameLayout as the content frame. The
 * layout is inflated directly into a required parent, and bind then searches that parent. The
 * binding's root is therefore the caller's own view group, not a newly created view.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.youdao.cloud.drive.widget.ContentLoadingProgressBar;
import com.youdao.wisdom.R;

import java.util.Objects;

public final class LayoutExoStyledPlayerViewCustomBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind. It is typed as a plain
   * View because bind makes no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView exoArtwork;

  @NonNull
  public final ContentLoadingProgressBar exoBuffering;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final View exoShutter;

  private LayoutExoStyledPlayerViewCustomBinding(@NonNull View rootView,
      @NonNull ImageView exoArtwork, @NonNull ContentLoadingProgressBar exoBuffering,
      @NonNull AspectRatioFrameLayout exoContentFrame, @NonNull View exoControllerPlaceholder,
      @NonNull View exoShutter) {
    this.rootView = rootView;
    this.exoArtwork = exoArtwork;
    this.exoBuffering = exoBuffering;
    this.exoContentFrame = exoContentFrame;
    this.exoControllerPlaceholder = exoControllerPlaceholder;
    this.exoShutter = exoShutter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoStyledPlayerViewCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this overload attaches the inflated views to it, so both the lookups
    // and the root refer to parent.
    inflater.inflate(R.layout.layout_exo_styled_player_view_custom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExoStyledPlayerViewCustomBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order and stop at the first null. For example, if exo_buffering
    // and exo_shutter are both absent, id still holds exo_buffering's id when the exception is
    // built, and exo_shutter is never looked up.
    missingId: {
      id = R.id.exo_artwork;
      ImageView exoArtwork = rootView.findViewById(id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_buffering;
      ContentLoadingProgressBar exoBuffering = rootView.findViewById(id);
      if (exoBuffering == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = rootView.findViewById(id);
      if (exoContentFrame == null) {
        break missingId;
      }

      id = R.id.exo_controller_placeholder;
      View exoControllerPlaceholder = rootView.findViewById(id);
      if (exoControllerPlaceholder == null) {
        break missingId;
      }

      id = R.id.exo_shutter;
      View exoShutter = rootView.findViewById(id);
      if (exoShutter == null) {
        break missingId;
      }

      // No cast is made here, so any View whose tree contains all five ids can be bound.
      return new LayoutExoStyledPlayerViewCustomBinding(rootView, exoArtwork, exoBuffering,
          exoContentFrame, exoControllerPlaceholder, exoShutter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds five ExoPlayer view parts, among them an AspectRatioFrameLayout, a ProgressBar and an
 * ImageView, from cloud_drive_exo_styled_player_view. Like other merge-into-parent bindings,
 * inflate adds the layout's views straight into a required parent and binds over that parent,
 * which is then the root getRoot returns. bind checks each id in a fixed order and throws on the
 * first one it cannot find.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.youdao.cloud.drive.R;

import java.util.Objects;

public final class CloudDriveExoStyledPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView exoArtwork;

  @NonNull
  public final ProgressBar exoBuffering;

  @NonNull
  public final AspectRatioFrameLayout exoContentFrame;

  @NonNull
  public final View exoControllerPlaceholder;

  @NonNull
  public final View exoShutter;

  private CloudDriveExoStyledPlayerViewBinding(@NonNull View rootView,
      @NonNull ImageView exoArtwork, @NonNull ProgressBar exoBuffering,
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

  /**
   * Only a parent-taking inflate exists, so the views always end up inside an existing container.
   */
  @NonNull
  public static CloudDriveExoStyledPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException whose message is "parent", before
    // inflation runs.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this overload attaches the inflated views to it instead of
    // returning a separate root.
    inflater.inflate(R.layout.cloud_drive_exo_styled_player_view, parent);
    // The binding is built over parent, so its lookups also see any views parent held before this
    // inflate.
    return bind(parent);
  }

  @NonNull
  public static CloudDriveExoStyledPlayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order matters only for the error: the first of exo_artwork, exo_buffering,
      // exo_content_frame, exo_controller_placeholder and exo_shutter that is absent is the one
      // reported.
      id = R.id.exo_artwork;
      ImageView exoArtwork = rootView.findViewById(id);
      if (exoArtwork == null) {
        break missingId;
      }

      id = R.id.exo_buffering;
      ProgressBar exoBuffering = rootView.findViewById(id);
      if (exoBuffering == null) {
        break missingId;
      }

      id = R.id.exo_content_frame;
      AspectRatioFrameLayout exoContentFrame = rootView.findViewById(id);
      if (exoContentFrame == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any type with this id passes the check.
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

      // The root is stored as a View without a cast, so unlike LinearLayout-rooted bindings, the
      // root's type cannot make bind fail.
      return new CloudDriveExoStyledPlayerViewBinding(rootView, exoArtwork, exoBuffering,
          exoContentFrame, exoControllerPlaceholder, exoShutter);
    }
    // Example: if every lookup succeeds up to exo_content_frame and it is missing, id is
    // R.id.exo_content_frame and the message ends with its package:id/exo_content_frame name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds three ExoPlayer control views from cloud_drive_exo_styled_player_control_view: two
 * TextViews and a DefaultTimeBar. The layout is inflated straight into a caller's parent, and that
 * parent becomes the binding root, typed as a plain View. There is no inflate without a parent
 * here, so a container must always be supplied before bind runs over it.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.youdao.cloud.drive.R;

import java.util.Objects;

public final class CloudDriveExoStyledPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  private CloudDriveExoStyledPlayerControlViewBinding(@NonNull View rootView,
      @NonNull TextView exoDuration, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required: the layout's views are added into it, and the parent itself is what
   * getRoot returns afterwards.
   */
  @NonNull
  public static CloudDriveExoStyledPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // This inflate overload attaches to a non-null root, so the inflated views become children of
    // parent right away.
    inflater.inflate(R.layout.cloud_drive_exo_styled_player_control_view, parent);
    // bind searches the whole parent, so if parent already holds another view with one of these
    // ids, that one may be the view found.
    return bind(parent);
  }

  @NonNull
  public static CloudDriveExoStyledPlayerControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = rootView.findViewById(id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = rootView.findViewById(id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = rootView.findViewById(id);
      if (exoProgress == null) {
        break missingId;
      }

      // No cast is made: the root stays a View, so bind accepts a root of any view type.
      return new CloudDriveExoStyledPlayerControlViewBinding(rootView, exoDuration, exoPosition,
          exoProgress);
    }
    // Example: with exo_duration present but exo_position absent, the message names exo_position
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

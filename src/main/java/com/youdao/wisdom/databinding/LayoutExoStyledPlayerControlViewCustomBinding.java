/*
 * Binds the centre control row and the play/pause button of the player control layout. Unlike the
 * layouts bound through a single new root, this layout's views are inflated straight into a parent
 * the caller supplies, and that parent becomes the binding's root.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

import java.util.Objects;

public final class LayoutExoStyledPlayerControlViewCustomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final ImageButton exoPlayPause;

  private LayoutExoStyledPlayerControlViewCustomBinding(@NonNull View rootView,
      @NonNull LinearLayout exoCenterControls, @NonNull ImageButton exoPlayPause) {
    this.rootView = rootView;
    this.exoCenterControls = exoCenterControls;
    this.exoPlayPause = exoPlayPause;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExoStyledPlayerControlViewCustomBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before any
    // inflating happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to the non-null parent, so bind has to
    // search parent rather than a returned child.
    inflater.inflate(R.layout.layout_exo_styled_player_control_view_custom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutExoStyledPlayerControlViewCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup. If only exo_play_pause is absent, the exception names
    // it, not exo_center_controls.
    missingId: {
      id = R.id.exo_center_controls;
      LinearLayout exoCenterControls = rootView.findViewById(id);
      if (exoCenterControls == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = rootView.findViewById(id);
      if (exoPlayPause == null) {
        break missingId;
      }

      return new LayoutExoStyledPlayerControlViewCustomBinding(rootView, exoCenterControls,
          exoPlayPause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a RelativeLayout holding a divider and two text views for a current and a total seek
 * value. inflate produces the layout's root and bind fetches the three children by id, either
 * returning a binding with all of them or throwing with the resource name of the first one not
 * found.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutPgcVideoPlayerViewSeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts any widget type under R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvSeekCurrent;

  @NonNull
  public final TextView tvSeekTotal;

  private LayoutPgcVideoPlayerViewSeekBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull TextView tvSeekCurrent, @NonNull TextView tvSeekTotal) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvSeekCurrent = tvSeekCurrent;
    this.tvSeekTotal = tvSeekTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcVideoPlayerViewSeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Root is created detached, without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcVideoPlayerViewSeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters but not attached, so the root itself reaches
    // bind; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pgc_video_player_view_seek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcVideoPlayerViewSeekBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception.
    int id;
    missingId: {
      // divider is looked up first, then tv_seek_current and tv_seek_total; the first failure
      // decides the id in the message.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_seek_current;
      TextView tvSeekCurrent = rootView.findViewById(id);
      if (tvSeekCurrent == null) {
        break missingId;
      }

      id = R.id.tv_seek_total;
      TextView tvSeekTotal = rootView.findViewById(id);
      if (tvSeekTotal == null) {
        break missingId;
      }

      // Holds only when the layout's root is a RelativeLayout.
      return new LayoutPgcVideoPlayerViewSeekBinding((RelativeLayout) rootView, divider,
          tvSeekCurrent, tvSeekTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_layout_duration_view layout: a FrameLayout root with an arrow image and two text
 * views. Both inflate overloads end in bind, which looks up the children in a fixed order, reports
 * the first missing id, and then builds the immutable holder that getRoot and the public fields
 * expose.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaLayoutDurationViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPosition;

  /**
   * Private. bind calls it only once ivArrow, tvDuration and tvPosition have all been found.
   */
  private PandaLayoutDurationViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvDuration, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutDurationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the layout root comes back for bind. Attaching by hand
   * requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PandaLayoutDurationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_layout_duration_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutDurationViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it names the failing view when the block is left by a break.
    int id;
    // Lookup order is ivArrow, tvDuration, tvPosition. For example, if only tvDuration is absent,
    // ivArrow is found, the second check breaks, and the exception names tvDuration rather than
    // tvPosition.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new PandaLayoutDurationViewBinding((FrameLayout) rootView, ivArrow, tvDuration,
          tvPosition);
    }
    // Reached only from a break. It reports the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

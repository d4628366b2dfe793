/*
 * Binds the panda_layout_book_config_history_item layout: a ConstraintLayout root with a cover
 * image, a jump icon and two text views for time and version. inflate inflates the layout and
 * hands its root to bind. bind looks up the four children by id in order and builds the instance
 * through the private constructor. bind can also wrap a view inflated elsewhere, as long as it
 * contains all four ids.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.youdao.pandabook.R;

public final class PandaLayoutBookConfigHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material ShapeableImageView, which can clip the image to a shape set in the layout or in
   * code.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatImageView ivJump;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvVersion;

  private PandaLayoutBookConfigHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatImageView ivJump,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivJump = ivJump;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutBookConfigHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaLayoutBookConfigHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root itself. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.panda_layout_book_config_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutBookConfigHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run ivCover, ivJump, tvTime, tvVersion. For example, a row lacking tvTime and
    // tvVersion breaks out with id set to R.id.tvTime, and tvVersion is never looked up.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivJump;
      AppCompatImageView ivJump = rootView.findViewById(id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new PandaLayoutBookConfigHistoryItemBinding((ConstraintLayout) rootView, ivCover,
          ivJump, tvTime, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

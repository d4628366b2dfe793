/*
 * Binds the panda_layout_book_2_image_empty layout, keeping its ConstraintLayout root, a
 * Guideline, an image view and a tip text view. inflate passes the new root to bind. bind finds
 * the three children by id and builds the instance, so any view passed to bind must contain all
 * three.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

public final class PandaLayoutBook2ImageEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing; it only serves as a position that other views in the
   * ConstraintLayout are constrained to.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView tvEmptyTip;

  private PandaLayoutBook2ImageEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatTextView tvEmptyTip) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutBook2ImageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaLayoutBook2ImageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root, not the parent. With attachToParent
    // true, a null parent cannot be added to.
    View root = inflater.inflate(R.layout.panda_layout_book_2_image_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutBook2ImageEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The three lookups stop at the first miss. A layout lacking ivEmpty and tvEmptyTip reports
    // only ivEmpty, since guideLine is found first and ivEmpty is checked next.
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip;
      AppCompatTextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is some other view type.
      return new PandaLayoutBook2ImageEmptyBinding((ConstraintLayout) rootView, guideLine, ivEmpty,
          tvEmptyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_layout_book_2_image_empty_small layout. Its ConstraintLayout root holds an image
 * view and a tip text view under the same ids, ivEmpty and tvEmptyTip, that the larger empty
 * layout uses, but without its Guideline. inflate inflates the layout and passes the root to bind,
 * which finds both children and builds the instance.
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

import com.youdao.pandabook.R;

public final class PandaLayoutBook2ImageEmptySmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatTextView tvEmptyTip;

  private PandaLayoutBook2ImageEmptySmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull AppCompatTextView tvEmptyTip) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutBook2ImageEmptySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaLayoutBook2ImageEmptySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false in the inflater call makes it return the new root. The manual addView
    // that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.panda_layout_book_2_image_empty_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutBook2ImageEmptySmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A miss on ivEmpty ends the block before tvEmptyTip is looked up, so only the first absent id
    // is reported.
    missingId: {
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

      return new PandaLayoutBook2ImageEmptySmallBinding((ConstraintLayout) rootView, ivEmpty,
          tvEmptyTip);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

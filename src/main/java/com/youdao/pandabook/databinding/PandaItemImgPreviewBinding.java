/*
 * Binds the panda_item_img_preview layout into typed fields for a ShapeableImageView and a text
 * view under a ConstraintLayout root. inflate builds the layout and passes its root to bind, which
 * finds svImg and then tvImgSeq. If a lookup fails, bind throws a NullPointerException naming the
 * first missing id.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.youdao.pandabook.R;

public final class PandaItemImgPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material ShapeableImageView; bind throws a ClassCastException if this id holds another view
   * type.
   */
  @NonNull
  public final ShapeableImageView svImg;

  @NonNull
  public final AppCompatTextView tvImgSeq;

  private PandaItemImgPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView svImg, @NonNull AppCompatTextView tvImgSeq) {
    this.rootView = rootView;
    this.svImg = svImg;
    this.tvImgSeq = tvImgSeq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaItemImgPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaItemImgPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; a true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.panda_item_img_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaItemImgPreviewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // id keeps the latest lookup, so if both views are absent the message names svImg.
    missingId: {
      id = R.id.svImg;
      ShapeableImageView svImg = rootView.findViewById(id);
      if (svImg == null) {
        break missingId;
      }

      id = R.id.tvImgSeq;
      AppCompatTextView tvImgSeq = rootView.findViewById(id);
      if (tvImgSeq == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new PandaItemImgPreviewBinding((ConstraintLayout) rootView, svImg, tvImgSeq);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

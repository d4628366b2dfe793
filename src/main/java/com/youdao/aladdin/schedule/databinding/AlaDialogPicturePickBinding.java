/*
 * Binds the picture pick dialog layout, whose root is a RelativeLayout, to its back ImageView and
 * two more ImageViews. inflate loads the layout and hands the root to bind. bind returns a binding
 * only when all three IDs resolve; otherwise it throws, naming the first one missing.
 */
package com.youdao.aladdin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.schedule.R;

public final class AlaDialogPicturePickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alaIvBack;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivShot;

  private AlaDialogPicturePickBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alaIvBack, @NonNull ImageView ivAlbum, @NonNull ImageView ivShot) {
    this.rootView = rootView;
    this.alaIvBack = alaIvBack;
    this.ivAlbum = ivAlbum;
    this.ivShot = ivShot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout to match the cast in bind, so callers need no cast of their own.
    return rootView;
  }

  @NonNull
  public static AlaDialogPicturePickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching calls parent.addView.
   */
  @NonNull
  public static AlaDialogPicturePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.ala_dialog_picture_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogPicturePickBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    // Lookups run in field order. If ala_iv_back is present but iv_album is missing, id holds
    // R.id.iv_album when the block is left, and iv_shot is never searched.
    missingId: {
      id = R.id.ala_iv_back;
      ImageView alaIvBack = rootView.findViewById(id);
      if (alaIvBack == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_shot;
      ImageView ivShot = rootView.findViewById(id);
      if (ivShot == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed.
      return new AlaDialogPicturePickBinding((RelativeLayout) rootView, alaIvBack, ivAlbum, ivShot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

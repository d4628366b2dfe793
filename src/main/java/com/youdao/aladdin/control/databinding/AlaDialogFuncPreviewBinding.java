/*
 * Binds a RelativeLayout-rooted layout with a back image and a preview image. inflate produces the
 * root and bind resolves the two ids, throwing when either is missing.
 */
package com.youdao.aladdin.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.control.R;

public final class AlaDialogFuncPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Receives only views that bind has already checked against null.
   */
  private AlaDialogFuncPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogFuncPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogFuncPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root is returned to bind even when a parent
    // is given.
    View root = inflater.inflate(R.layout.ala_dialog_func_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogFuncPreviewBinding bind(@NonNull View rootView) {
    int id;
    // ivBack is checked before ivPreview, so when both are absent the message names ivBack.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout.
      return new AlaDialogFuncPreviewBinding((RelativeLayout) rootView, ivBack, ivPreview);
    }
    // id holds whichever lookup failed when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

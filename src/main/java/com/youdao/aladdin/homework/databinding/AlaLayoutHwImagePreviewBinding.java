/*
 * Holds the views of the ala_layout_hw_image_preview layout: a RelativeLayout root, a
 * LottieAnimationView and a ZoomImageView. The layout can be inflated through the two inflate
 * overloads, which both end in bind, or an existing view can be passed straight to bind. bind
 * resolves the children by ID and builds the binding only when every one is present. Otherwise it
 * throws, so no half-filled binding is ever returned.
 */
package com.youdao.aladdin.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.aladdin.homework.R;
import com.youdao.hardware.common.widget.ZoomImageView;

public final class AlaLayoutHwImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final ZoomImageView watchImageView;

  private AlaLayoutHwImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loading, @NonNull ZoomImageView watchImageView) {
    this.rootView = rootView;
    this.loading = loading;
    this.watchImageView = watchImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutHwImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaLayoutHwImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false keeps the layout params the parent would give
    // while not adding root yet; a true attachToParent then adds it once, and requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.ala_layout_hw_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutHwImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, which searches rootView and its descendants;
    // a null result jumps past the return, leaving id on the view that failed.
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.watch_image_view;
      ZoomImageView watchImageView = rootView.findViewById(id);
      if (watchImageView == null) {
        break missingId;
      }

      // Both views are known to be non-null at this point; the RelativeLayout cast fails with
      // ClassCastException if the root has another type.
      return new AlaLayoutHwImagePreviewBinding((RelativeLayout) rootView, loading,
          watchImageView);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message names
    // the view as written in resources instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

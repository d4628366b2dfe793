/*
 * Collects the views of the ala_layout_hw_commend_operate layout: a RelativeLayout root, a
 * ZoomImageView and a LottieAnimationView. Either inflate overload inflates that layout and hands
 * the root to bind. bind searches for the two children in field order and throws a
 * NullPointerException naming the first one it cannot find. A binding is only constructed after
 * both lookups succeed, so callers can use its public fields without null checks.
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

public final class AlaLayoutHwCommendOperateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZoomImageView ivPreview;

  @NonNull
  public final LottieAnimationView loading;

  private AlaLayoutHwCommendOperateBinding(@NonNull RelativeLayout rootView,
      @NonNull ZoomImageView ivPreview, @NonNull LottieAnimationView loading) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutHwCommendOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaLayoutHwCommendOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root stays detached here even when attachToParent is true; supplying parent only lets its
    // layout params be used, and the addView below adds the view only when the flag asks for it.
    View root = inflater.inflate(R.layout.ala_layout_hw_commend_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutHwCommendOperateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivPreview first, then loading; if ivPreview is absent, loading is never searched
    // and the error names ivPreview alone.
    missingId: {
      id = R.id.ivPreview;
      ZoomImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.loading;
      LottieAnimationView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when both children exist; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException for a view of any other type.
      return new AlaLayoutHwCommendOperateBinding((RelativeLayout) rootView, ivPreview, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the image-preview layout, whose root is a FrameLayout, and exposes its loading indicator
 * and zoomable image as final fields. Both inflate overloads end in bind, which finds each child
 * by id and passes them to the private constructor, so every instance holds non-null views from
 * one tree. getRoot returns the same FrameLayout that bind received, and no lookups happen after
 * construction.
 */
package com.youdao.aladdin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.common.R;
import com.youdao.hardware.common.widget.LoadingView;
import com.youdao.hardware.common.widget.ZoomImageView;

public final class HwLayoutImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ZoomImageView watchImageView;

  private HwLayoutImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingView, @NonNull ZoomImageView watchImageView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.watchImageView = watchImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so parent only supplies layout params; the
    // root is added by hand below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hw_layout_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutImagePreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.watch_image_view;
      ZoomImageView watchImageView = rootView.findViewById(id);
      if (watchImageView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the bound
      // view is not a FrameLayout.
      return new HwLayoutImagePreviewBinding((FrameLayout) rootView, loadingView, watchImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_store layout, whose only bound view is its FrameLayout root. That root is
 * exposed both through getRoot and as the public container field. inflate builds the tree and
 * delegates to bind.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityStoreBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // No findViewById call runs here that would fail on a null root, so the null check is
    // explicit.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView end up as the same FrameLayout instance; a root of any other type
    // throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityStoreBinding((FrameLayout) rootView, container);
  }
}

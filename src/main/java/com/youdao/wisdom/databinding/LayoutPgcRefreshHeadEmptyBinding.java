/*
 * Binds a layout whose only referenced view is its FrameLayout root, so bind just wraps the given
 * view and the binding exposes nothing beyond getRoot.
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

public final class LayoutPgcRefreshHeadEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPgcRefreshHeadEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcRefreshHeadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcRefreshHeadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters during inflation; the view is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pgc_refresh_head_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcRefreshHeadEmptyBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException carrying the text rootView before the
    // cast runs; a non-null view that is not a FrameLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPgcRefreshHeadEmptyBinding((FrameLayout) rootView);
  }
}

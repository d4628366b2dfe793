/*
 * Wraps the view_collapse_bt layout, whose FrameLayout root is the only view it holds. Both
 * inflate paths end in bind, which also accepts a root that was inflated elsewhere.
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

public final class ViewCollapseBtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewCollapseBtBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollapseBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollapseBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout parameters suited to
    // that parent. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_collapse_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollapseBtBinding bind(@NonNull View rootView) {
    // Fails fast with a named exception. A root that is not a FrameLayout fails at the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCollapseBtBinding((FrameLayout) rootView);
  }
}

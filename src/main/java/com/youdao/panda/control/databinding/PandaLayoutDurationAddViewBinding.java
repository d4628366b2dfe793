/*
 * Binds the panda_layout_duration_add_view layout, which has no child views. The binding only
 * carries its FrameLayout root, and both inflate overloads end in bind.
 */
package com.youdao.panda.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.panda.control.R;

public final class PandaLayoutDurationAddViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PandaLayoutDurationAddViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutDurationAddViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root is returned. If attachToParent is true, parent
   * must not be null.
   */
  @NonNull
  public static PandaLayoutDurationAddViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panda_layout_duration_add_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no children to look up, so the only checks are the explicit null test and the cast.
   */
  @NonNull
  public static PandaLayoutDurationAddViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new PandaLayoutDurationAddViewBinding((FrameLayout) rootView);
  }
}

/*
 * Holds the FrameLayout root of the view_expand_bt layout and nothing else, with the same shape as
 * the collapse button binding: inflate creates the tree, then bind wraps it.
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

public final class ViewExpandBtBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewExpandBtBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives the root the parent's layout
    // parameters while leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.view_expand_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandBtBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, even though the parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewExpandBtBinding((FrameLayout) rootView);
  }
}

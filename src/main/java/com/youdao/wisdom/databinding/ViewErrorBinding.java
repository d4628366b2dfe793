/*
 * Wraps the view_error layout, whose PercentFrameLayout root is the only view it holds. inflate
 * builds the view tree and hands it to bind, which can also take a root inflated elsewhere.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final PercentFrameLayout rootView;

  private ViewErrorBinding(@NonNull PercentFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added to the parent below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a PercentFrameLayout.
    return new ViewErrorBinding((PercentFrameLayout) rootView);
  }
}

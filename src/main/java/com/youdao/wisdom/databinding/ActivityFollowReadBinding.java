/*
 * View binding for activity_follow_read whose only reference is the root FrameLayout; inflate
 * builds the view and hands it to bind, which wraps it.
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

public final class ActivityFollowReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityFollowReadBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params and never attaches here, so the inflated
    // root, not parent, is what reaches bind. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_follow_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowReadBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Casting null to FrameLayout would succeed, so without this check a null root would be
      // stored silently.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the view is not a FrameLayout.
    return new ActivityFollowReadBinding((FrameLayout) rootView);
  }
}

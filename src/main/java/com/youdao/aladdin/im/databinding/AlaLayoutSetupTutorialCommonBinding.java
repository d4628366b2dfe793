/*
 * Wraps the common setup tutorial layout, whose only exposed view is its FrameLayout root; there
 * are no child fields. inflate builds the tree from the layout resource and passes it to bind,
 * which needs no lookups.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaLayoutSetupTutorialCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AlaLayoutSetupTutorialCommonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaLayoutSetupTutorialCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other inflate overloads, the parent is used for layout parameters and the view is
   * added to it only when attachToParent is true.
   */
  @NonNull
  public static AlaLayoutSetupTutorialCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ala_layout_setup_tutorial_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaLayoutSetupTutorialCommonBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the one case rejected
    // with NullPointerException, here carrying just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new AlaLayoutSetupTutorialCommonBinding((FrameLayout) rootView);
  }
}

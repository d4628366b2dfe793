/*
 * Wraps the inflated common loading layout, a ConstraintLayout holding one YDProgressView. Both
 * inflate overloads hand the new view to bind, which either builds the binding or throws naming
 * the missing progress view id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youdao.ydmaterial.views.YDProgressView;

public final class LayoutMultiStateCommonLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final YDProgressView pbProgressBar;

  private LayoutMultiStateCommonLoadingBinding(ConstraintLayout rootView,
    YDProgressView pbProgressBar) {
    this.rootView = rootView;
    this.pbProgressBar = pbProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiStateCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiStateCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the parent only lends layout parameters. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_multi_state_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiStateCommonLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // There is only one required view, so whenever the block is left early, id holds
    // R.id.pbProgressBar.
    missingId: {
      id = R.id.pbProgressBar;
      YDProgressView pbProgressBar = (YDProgressView) rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-id
      // exception.
      return new LayoutMultiStateCommonLoadingBinding((ConstraintLayout) rootView, pbProgressBar);
    }
    // The resource name, not the raw integer id, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_layout_book_2_image_loading layout, a ConstraintLayout root holding one
 * YDProgressView. inflate inflates the layout and passes its root to bind, which finds the
 * progress view by id and builds the instance.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;
import com.youdao.ydmaterial.views.YDProgressView;

public final class PandaLayoutBook2ImageLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final YDProgressView pbProgressBar;

  private PandaLayoutBook2ImageLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull YDProgressView pbProgressBar) {
    this.rootView = rootView;
    this.pbProgressBar = pbProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutBook2ImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaLayoutBook2ImageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root. Attaching afterwards through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.panda_layout_book_2_image_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutBook2ImageLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required child, the block is left only when pbProgressBar is absent, and the
    // exception then names that id.
    missingId: {
      id = R.id.pbProgressBar;
      YDProgressView pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new PandaLayoutBook2ImageLoadingBinding((ConstraintLayout) rootView, pbProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

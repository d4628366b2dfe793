/*
 * Gives typed access to the FrameLayout flContainer inside layout hw_layout_base_card_view, whose
 * root is also a FrameLayout. inflate builds the layout, optionally adds it to a parent, and
 * passes the root to bind. bind throws a NullPointerException naming flContainer when it is
 * absent.
 */
package com.youdao.feedstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.feedstream.R;

public final class HwLayoutBaseCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private HwLayoutBaseCardViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutBaseCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutBaseCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added once by addView; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hw_layout_base_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutBaseCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; another root type throws ClassCastException.
      return new HwLayoutBaseCardViewBinding((FrameLayout) rootView, flContainer);
    }
    // This is reached only when flContainer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the panda_layout_book_2_image_error layout: a LinearLayout root with an error tip text
 * view and a retry text view. inflate produces the root and passes it to bind, which resolves both
 * text views by id and builds the instance.
 */
package com.youdao.pandabook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youdao.pandabook.R;

public final class PandaLayoutBook2ImageErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvErrorTip;

  @NonNull
  public final AppCompatTextView tvRetry;

  private PandaLayoutBook2ImageErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvErrorTip, @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.tvErrorTip = tvErrorTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PandaLayoutBook2ImageErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PandaLayoutBook2ImageErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false returns the inflated root rather than the parent, so bind receives the
    // layout's own LinearLayout. Attaching with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.panda_layout_book_2_image_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PandaLayoutBook2ImageErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error: with both views missing, id still holds R.id.tvErrorTip when
    // the block is left.
    missingId: {
      id = R.id.tvErrorTip;
      AppCompatTextView tvErrorTip = rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new PandaLayoutBook2ImageErrorBinding((LinearLayout) rootView, tvErrorTip, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

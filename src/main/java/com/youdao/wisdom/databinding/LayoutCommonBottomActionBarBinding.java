/*
 * Binds the bottom action bar layout: a ConstraintLayout root holding a cancel and a submit text
 * view. inflate builds the views and passes the root to bind. The two dialog bindings in this
 * package also call bind directly on an included copy of this layout. bind fails with
 * NullPointerException naming whichever of the two ids it cannot find first.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutCommonBottomActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private LayoutCommonBottomActionBarBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AppCompatTextView tvCancel,
                                             @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonBottomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_bottom_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBottomActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Cancel is checked before submit, so if both are absent the message names the cancel id.
    missingId: {
      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The view passed in must be a ConstraintLayout, including the included view that a dialog
      // binding hands over; anything else throws ClassCastException.
      return new LayoutCommonBottomActionBarBinding((ConstraintLayout) rootView, tvCancel, tvSubmit);
    }
    // Reports the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the credits, product-name and time text views of the
 * item_credits_system_credits_gain layout. Either inflate overload inflates the layout and passes
 * its root to bind. bind finds the three views in a fixed order and wraps them with the
 * ConstraintLayout root. The first missing view stops the lookups and throws, so no binding is
 * built with a null view.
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

public final class ItemCreditsSystemCreditsGainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCredits;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemCreditsSystemCreditsGainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCredits, @NonNull AppCompatTextView tvProductName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.tvCredits = tvCredits;
    this.tvProductName = tvProductName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreditsSystemCreditsGainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditsSystemCreditsGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params at inflation, but the view joins the parent only when
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_credits_system_credits_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditsSystemCreditsGainBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The order is tvCredits, tvProductName, tvTime, with id reassigned before each lookup. For
    // example, if the first two lookups succeed and tvTime is absent, id ends as R.id.tvTime and
    // the exception reports it. If tvCredits is absent, neither of the later views is looked up at
    // all.
    missingId: {
      id = R.id.tvCredits;
      AppCompatTextView tvCredits = rootView.findViewById(id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      AppCompatTextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast requires a
      // ConstraintLayout root, otherwise it throws ClassCastException.
      return new ItemCreditsSystemCreditsGainBinding((ConstraintLayout) rootView, tvCredits,
          tvProductName, tvTime);
    }
    // Reached only through a break. The resource name replaces the raw integer so the failing view
    // can be identified from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

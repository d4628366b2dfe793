/*
 * Wraps the inflated common error-state layout, whose root is a LinearLayout, and exposes its
 * error tip and retry texts. Both inflate overloads pass the new view to bind, which finds each
 * child by id. bind builds the binding or throws an exception naming the missing id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutMultiStateCommonErrorBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView tvErrorTip;

  public final AppCompatTextView tvRetry;

  private LayoutMultiStateCommonErrorBinding(LinearLayout rootView,
    AppCompatTextView tvErrorTip, AppCompatTextView tvRetry) {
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
  public static LayoutMultiStateCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiStateCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters here. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_multi_state_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiStateCommonErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run tvErrorTip first, then tvRetry. If both are missing, only tvErrorTip is
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.tvErrorTip;
      AppCompatTextView tvErrorTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      AppCompatTextView tvRetry = (AppCompatTextView) rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutMultiStateCommonErrorBinding((LinearLayout) rootView, tvErrorTip, tvRetry);
    }
    // Turns the failing numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

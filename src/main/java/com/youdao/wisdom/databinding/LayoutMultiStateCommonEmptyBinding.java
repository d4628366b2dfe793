/*
 * Wraps the inflated common empty-state layout, whose root is a ConstraintLayout, and exposes its
 * guideline, image and tip text as final fields. Both inflate overloads end in bind, which looks
 * up each required child by id. bind either builds the binding or throws an exception naming the
 * first id it could not find. Instances come only from bind, since the constructor is private.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutMultiStateCommonEmptyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline guideLine;

  public final AppCompatImageView ivEmpty;

  public final AppCompatTextView tvEmptyTip;

  private LayoutMultiStateCommonEmptyBinding(ConstraintLayout rootView, Guideline guideLine,
    AppCompatImageView ivEmpty, AppCompatTextView tvEmptyTip) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivEmpty = ivEmpty;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultiStateCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the new view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultiStateCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters and
    // attaching happens below. When attachToParent is true the parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_multi_state_common_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultiStateCommonEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A lookup that finds nothing jumps past the return to the error code with id still set to
    // that view. For example, with guideLine present but ivEmpty absent, the message names the
    // ivEmpty id.
    missingId: {
      id = R.id.guideLine;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = (AppCompatImageView) rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyTip;
      AppCompatTextView tvEmptyTip = (AppCompatTextView) rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // every lookup has succeeded.
      return new LayoutMultiStateCommonEmptyBinding((ConstraintLayout) rootView, guideLine, ivEmpty,
          tvEmptyTip);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated article empty-state layout: a ConstraintLayout with a guideline, an empty
 * image and a tip text. Both inflate overloads hand their view to bind. bind requires all three
 * children and throws naming the first missing id, otherwise it returns the filled binding.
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

public final class LayoutPgcArticleEmptyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline guideLine;

  public final AppCompatImageView ivEmpty;

  public final AppCompatTextView tvEmptyTip;

  private LayoutPgcArticleEmptyBinding(ConstraintLayout rootView, Guideline guideLine,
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
  public static LayoutPgcArticleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcArticleEmptyBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, while still letting a non-null parent shape the
    // layout parameters. With attachToParent true, the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pgc_article_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcArticleEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Checks guideLine, ivEmpty, then tvEmptyTip, and stops at the first null. A layout missing
    // only tvEmptyTip therefore reports that id after the first two lookups succeed.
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

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new LayoutPgcArticleEmptyBinding((ConstraintLayout) rootView, guideLine, ivEmpty,
          tvEmptyTip);
    }
    // The resource name of the last id tried becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

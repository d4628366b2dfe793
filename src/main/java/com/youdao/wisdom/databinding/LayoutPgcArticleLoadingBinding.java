/*
 * Wraps the inflated article loading layout: a ConstraintLayout with a mask image and a
 * YDProgressView. Both inflate overloads end in bind, which finds the two children by id. bind
 * returns the binding, or throws naming the first id that was not found.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youdao.ydmaterial.views.YDProgressView;

public final class LayoutPgcArticleLoadingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivMask;

  public final YDProgressView pbProgressBar;

  private LayoutPgcArticleLoadingBinding(ConstraintLayout rootView, AppCompatImageView ivMask,
    YDProgressView pbProgressBar) {
    this.rootView = rootView;
    this.ivMask = ivMask;
    this.pbProgressBar = pbProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcArticleLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcArticleLoadingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a parent only contributes layout parameters, and attaching
    // happens after. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pgc_article_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcArticleLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // iv_mask is checked before pbProgressBar. If iv_mask is missing, the exception names it even
    // when pbProgressBar is missing too.
    missingId: {
      id = R.id.iv_mask;
      AppCompatImageView ivMask = (AppCompatImageView) rootView.findViewById(id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.pbProgressBar;
      YDProgressView pbProgressBar = (YDProgressView) rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      // Both views were found by this point. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutPgcArticleLoadingBinding((ConstraintLayout) rootView, ivMask, pbProgressBar);
    }
    // The failing id's resource name, in package:type/entry form, is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

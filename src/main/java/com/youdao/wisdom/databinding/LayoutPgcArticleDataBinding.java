/*
 * Wraps the inflated article data layout, a ConstraintLayout holding three image-and-text pairs
 * for collect, flag and praise. Both inflate overloads finish in bind, which finds all six
 * children by id. bind returns a binding holding every one of them, or throws naming the first it
 * could not find. Callers get the views as public final fields and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class LayoutPgcArticleDataBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Each field is filled from the id of the same words in snake case: iv_collect for ivCollect,
   * tv_praise for tvPraise, and so on.
   */
  public final AppCompatImageView ivCollect;

  public final AppCompatImageView ivFlag;

  public final AppCompatImageView ivPraise;

  public final AppCompatTextView tvCollect;

  public final AppCompatTextView tvFlag;

  public final AppCompatTextView tvPraise;

  private LayoutPgcArticleDataBinding(ConstraintLayout rootView, AppCompatImageView ivCollect,
    AppCompatImageView ivFlag, AppCompatImageView ivPraise, AppCompatTextView tvCollect,
    AppCompatTextView tvFlag, AppCompatTextView tvPraise) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivFlag = ivFlag;
    this.ivPraise = ivPraise;
    this.tvCollect = tvCollect;
    this.tvFlag = tvFlag;
    this.tvPraise = tvPraise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcArticleDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcArticleDataBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation, and attaching is a separate
    // step. When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_pgc_article_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcArticleDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The six lookups run in a fixed order: iv_collect, iv_flag, iv_praise, tv_collect, tv_flag,
    // tv_praise. If both iv_flag and tv_praise are missing, only iv_flag is reported, because the
    // block is left at the first null.
    missingId: {
      id = R.id.iv_collect;
      AppCompatImageView ivCollect = (AppCompatImageView) rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      AppCompatImageView ivFlag = (AppCompatImageView) rootView.findViewById(id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      AppCompatImageView ivPraise = (AppCompatImageView) rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = (AppCompatTextView) rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      AppCompatTextView tvFlag = (AppCompatTextView) rootView.findViewById(id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      AppCompatTextView tvPraise = (AppCompatTextView) rootView.findViewById(id);
      if (tvPraise == null) {
        break missingId;
      }

      // Runs only once all six views were found. A root that is not a ConstraintLayout still
      // throws ClassCastException at this cast.
      return new LayoutPgcArticleDataBinding((ConstraintLayout) rootView, ivCollect, ivFlag,
          ivPraise, tvCollect, tvFlag, tvPraise);
    }
    // getResourceName turns the failing id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

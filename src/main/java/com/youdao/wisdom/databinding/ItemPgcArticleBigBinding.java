/*
 * Binds the item_pgc_article_big layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up six required views by id, wraps the ll_extra view in its own
 * LayoutPgcArticleDataBinding, and stores everything in the final fields of a new instance. If any
 * lookup fails, bind throws a NullPointerException naming that view, so a returned binding has
 * every field set. getRoot returns the root layout so the caller can place it in a list or screen.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.youdao.wisdom.R;

public final class ItemPgcArticleBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LayoutPgcArticleDataBinding llExtra;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final AppCompatTextView tvArticleDescribe;

  @NonNull
  public final AppCompatTextView tvShow;

  private ItemPgcArticleBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNew, @NonNull AppCompatImageView ivPlay,
      @NonNull LayoutPgcArticleDataBinding llExtra, @NonNull ShapeableImageView previewImage,
      @NonNull AppCompatTextView tvArticleDescribe, @NonNull AppCompatTextView tvShow) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.ivPlay = ivPlay;
    this.llExtra = llExtra;
    this.previewImage = previewImage;
    this.tvArticleDescribe = tvArticleDescribe;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPgcArticleBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPgcArticleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent,
    // which bind needs; parent only supplies layout params here. Attaching is then done by hand,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pgc_article_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPgcArticleBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_new;
      AppCompatImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_extra;
      View llExtra = rootView.findViewById(id);
      if (llExtra == null) {
        break missingId;
      }
      // The included layout gets its own binding built from the found view, so its views are
      // reached through llExtra rather than as fields of this class.
      LayoutPgcArticleDataBinding binding_llExtra = LayoutPgcArticleDataBinding.bind(llExtra);

      id = R.id.preview_image;
      ShapeableImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.tv_article_describe;
      AppCompatTextView tvArticleDescribe = rootView.findViewById(id);
      if (tvArticleDescribe == null) {
        break missingId;
      }

      id = R.id.tv_show;
      AppCompatTextView tvShow = rootView.findViewById(id);
      if (tvShow == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemPgcArticleBigBinding((ConstraintLayout) rootView, ivNew, ivPlay,
          binding_llExtra, previewImage, tvArticleDescribe, tvShow);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, if both iv_new and tv_show are absent, the message names iv_new because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

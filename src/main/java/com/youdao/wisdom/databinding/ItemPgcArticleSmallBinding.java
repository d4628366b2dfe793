/*
 * Binds the item_pgc_article_small layout to typed fields. The inflate overloads create the view
 * tree and hand its root to bind. bind finds six required views by id and wraps the ll_extra view
 * in a nested LayoutPgcArticleDataBinding. Field names, types and lookup order match the big
 * article item binding, so both expose the same members. A failed lookup throws a
 * NullPointerException carrying the missing id's resource name; otherwise every field is non-null.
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

public final class ItemPgcArticleSmallBinding implements ViewBinding {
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

  private ItemPgcArticleSmallBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemPgcArticleSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent layout params are applied and the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPgcArticleSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the inflated root itself, which bind needs. The
    // manual addView afterwards assumes parent is non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_pgc_article_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPgcArticleSmallBinding bind(@NonNull View rootView) {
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
      // The included view gets a nested binding, and its own lookups run here, before
      // preview_image is checked.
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

      // All six views were found; rootView must be a ConstraintLayout or this cast throws.
      return new ItemPgcArticleSmallBinding((ConstraintLayout) rootView, ivNew, ivPlay,
          binding_llExtra, previewImage, tvArticleDescribe, tvShow);
    }
    // This line is reached only via break missingId. id is the last value assigned, which is the
    // first view not found in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

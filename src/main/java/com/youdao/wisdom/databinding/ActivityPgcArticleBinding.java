/*
 * Looks up ten child views of the activity_pgc_article layout once, through findViewById on the
 * root, and keeps them with the root ConstraintLayout in final fields, so callers get typed
 * widgets without searching again. It implements ViewBinding directly and has no dirty flags or
 * rebinding, and the root is private, reached through getRoot. Both inflate overloads end in bind,
 * the only caller of the private constructor. bind checks each required id in turn and throws on
 * the first one that is absent, naming its resource.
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

import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.wisdom.R;

public final class ActivityPgcArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivPraise;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivView;

  @NonNull
  public final BaseTitleView titleView;

  @NonNull
  public final AppCompatTextView tvCollect;

  @NonNull
  public final AppCompatTextView tvPraise;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvView;

  /**
   * Private, so bind is the only way to build one, and bind passes only non-null views.
   */
  private ActivityPgcArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivPraise, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivView, @NonNull BaseTitleView titleView,
      @NonNull AppCompatTextView tvCollect, @NonNull AppCompatTextView tvPraise,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvView) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ivCollect = ivCollect;
    this.ivPraise = ivPraise;
    this.ivShare = ivShare;
    this.ivView = ivView;
    this.titleView = titleView;
    this.tvCollect = tvCollect;
    this.tvPraise = tvPraise;
    this.tvShare = tvShare;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPgcArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPgcArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_pgc_article, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPgcArticleBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; the code after the block runs only through such a break.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = rootView.findViewById(R.id.bottom_container);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = rootView.findViewById(R.id.iv_collect);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      AppCompatImageView ivPraise = rootView.findViewById(R.id.iv_praise);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_view;
      AppCompatImageView ivView = rootView.findViewById(R.id.iv_view);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.title_view;
      BaseTitleView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      AppCompatTextView tvCollect = rootView.findViewById(R.id.tv_collect);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      AppCompatTextView tvPraise = rootView.findViewById(R.id.tv_praise);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = rootView.findViewById(R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_view;
      AppCompatTextView tvView = rootView.findViewById(R.id.tv_view);
      if (tvView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded.
      return new ActivityPgcArticleBinding((ConstraintLayout) rootView, bottomContainer, ivCollect,
          ivPraise, ivShare, ivView, titleView, tvCollect, tvPraise, tvShare, tvView);
    }
    // getResourceName turns the int id into a package:type/entry name; for example, a missing
    // ivShare gives a name ending in id/iv_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time instead of leaving a null in a field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

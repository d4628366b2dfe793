/*
 * Binds the activity_main_no_login layout, whose root is a FrameLayout, to typed fields for its
 * five child views. inflate creates the tree without attaching it and optionally adds it to the
 * given parent. bind then resolves the children by id in order and builds the binding only when
 * all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.youdao.baseapp.views.RatioImageView;
import com.youdao.wisdom.R;

public final class ActivityMainNoLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvLoginBt;

  @NonNull
  public final RatioImageView ivAd;

  @NonNull
  public final CardView tvAppHelpBt;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ActivityMainNoLoginBinding(@NonNull FrameLayout rootView, @NonNull CardView cvLoginBt,
      @NonNull RatioImageView ivAd, @NonNull CardView tvAppHelpBt,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvLoginBt = cvLoginBt;
    this.ivAd = ivAd;
    this.tvAppHelpBt = tvAppHelpBt;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so parent only supplies layout params; addView below does
    // the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's FrameLayout root. It is cast only after all lookups succeed, so
   * a missing child is reported before any cast could fail.
   */
  @NonNull
  public static ActivityMainNoLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cv_login_bt;
      CardView cvLoginBt = rootView.findViewById(id);
      if (cvLoginBt == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      RatioImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.tv_app_help_bt;
      CardView tvAppHelpBt = rootView.findViewById(id);
      if (tvAppHelpBt == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMainNoLoginBinding((FrameLayout) rootView, cvLoginBt, ivAd, tvAppHelpBt,
          tvSubtitle, tvTitle);
    }
    // Reached only through a break, with id left at the failing lookup. An example is R.id.iv_ad
    // when cv_login_bt was found but the ad image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated page content layout, whose root is an AppBarLayout holding a collapsing
 * toolbar, a banner with its indicator, a tab layout, a collect image and a page title. Both
 * inflate overloads pass the new view to bind. bind treats the root as appBar and finds the other
 * six children by id. It builds the binding only when all of them exist, and otherwise throws
 * naming the first missing id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youdao.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class LayoutPgcContentBinding implements ViewBinding {
  /**
   * bind passes the same root view for both rootView and appBar, so the two fields refer to one
   * object.
   */
  private final AppBarLayout rootView;

  public final AppBarLayout appBar;

  public final RectangleIndicator bannerIndicator;

  public final CollapsingToolbarLayout ctLayout;

  public final AppCompatImageView ivCollect;

  public final Banner pgcBanner;

  public final TabLayout tabLayout;

  public final AppCompatTextView tvPageTitle;

  private LayoutPgcContentBinding(AppBarLayout rootView, AppBarLayout appBar,
    RectangleIndicator bannerIndicator, CollapsingToolbarLayout ctLayout, AppCompatImageView ivCollect,
    Banner pgcBanner, TabLayout tabLayout, AppCompatTextView tvPageTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerIndicator = bannerIndicator;
    this.ctLayout = ctLayout;
    this.ivCollect = ivCollect;
    this.pgcBanner = pgcBanner;
    this.tabLayout = tabLayout;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPgcContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPgcContentBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; a given parent only supplies layout parameters. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_pgc_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPgcContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // appBar is the root itself and needs no lookup. A root that is not an AppBarLayout throws
      // ClassCastException here, before any id is checked, so that case never reaches the
      // missing-id message.
      AppBarLayout appBar = (AppBarLayout) rootView;

      // The six lookups run in order: banner_indicator, ctLayout, iv_collect, pgc_banner,
      // tabLayout, tv_page_title. Only the first missing one is reported; for example, if ctLayout
      // and tabLayout are both absent, the message names ctLayout.
      id = R.id.banner_indicator;
      RectangleIndicator bannerIndicator = (RectangleIndicator) rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.ctLayout;
      CollapsingToolbarLayout ctLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (ctLayout == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = (AppCompatImageView) rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.pgc_banner;
      Banner pgcBanner = (Banner) rootView.findViewById(id);
      if (pgcBanner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      AppCompatTextView tvPageTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // This repeats the root cast from the start of the block, which has already succeeded by
      // this point.
      return new LayoutPgcContentBinding((AppBarLayout) rootView, appBar, bannerIndicator, ctLayout,
          ivCollect, pgcBanner, tabLayout, tvPageTitle);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

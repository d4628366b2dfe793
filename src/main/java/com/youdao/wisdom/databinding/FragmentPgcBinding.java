/*
 * Gives typed access to fourteen views of the fragment_pgc layout, rooted in a ConstraintLayout,
 * among them an app bar, a banner with its indicator, a refresh layout with its header, a tab
 * layout and a ViewPager2. inflate builds the view tree without attaching it, optionally adds it
 * to a parent, and hands the root to bind. bind resolves each id under that root in a fixed order
 * and constructs the binding only when all fourteen are present. A missing id ends the lookup at
 * once and surfaces as a NullPointerException carrying that id's resource name.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youdao.wisdom.R;
import com.youdao.wisdom.view.PGCRefreshHeader;
import com.youdao.wisdom.widget.PGCMultiStateView;
import com.youdao.ydmaterial.views.YDProgressView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class FragmentPgcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RectangleIndicator bannerIndicator;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * A CoordinatorLayout found by id beneath the root, not the root itself.
   */
  @NonNull
  public final CoordinatorLayout ctLayout;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final PGCMultiStateView multiView;

  @NonNull
  public final Banner pgcBanner;

  @NonNull
  public final YDProgressView progressBar;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final PGCRefreshHeader refreshHead;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvPageTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPgcBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RectangleIndicator bannerIndicator, @NonNull ConstraintLayout clHeader,
      @NonNull CoordinatorLayout ctLayout, @NonNull AppCompatImageView ivCollect,
      @NonNull PGCMultiStateView multiView, @NonNull Banner pgcBanner,
      @NonNull YDProgressView progressBar, @NonNull FrameLayout progressBarContainer,
      @NonNull PGCRefreshHeader refreshHead, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvPageTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerIndicator = bannerIndicator;
    this.clHeader = clHeader;
    this.ctLayout = ctLayout;
    this.ivCollect = ivCollect;
    this.multiView = multiView;
    this.pgcBanner = pgcBanner;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.refreshHead = refreshHead;
    this.srlRefresh = srlRefresh;
    this.tabLayout = tabLayout;
    this.tvPageTitle = tvPageTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPgcBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone and its
    // layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPgcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps the return value as the layout root
    // in both cases, while a given parent still supplies LayoutParams during inflation.
    View root = inflater.inflate(R.layout.fragment_pgc, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPgcBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id and is reported below.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so views nested inside the app bar or coordinator
      // are found from the root too. The lookup order decides which id is reported when several
      // are missing; app_bar is checked first.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_indicator;
      RectangleIndicator bannerIndicator = rootView.findViewById(id);
      if (bannerIndicator == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ctLayout;
      CoordinatorLayout ctLayout = rootView.findViewById(id);
      if (ctLayout == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      AppCompatImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.multiView;
      PGCMultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.pgc_banner;
      Banner pgcBanner = rootView.findViewById(id);
      if (pgcBanner == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      YDProgressView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      FrameLayout progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.refresh_head;
      PGCRefreshHeader refreshHead = rootView.findViewById(id);
      if (refreshHead == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      AppCompatTextView tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentPgcBinding((ConstraintLayout) rootView, appBar, bannerIndicator, clHeader,
          ctLayout, ivCollect, multiView, pgcBanner, progressBar, progressBarContainer,
          refreshHead, srlRefresh, tabLayout, tvPageTitle, viewPager);
    }
    // getResourceName turns the stored int into its full package:type/entry form; for example, if
    // tabLayout is missing after the first eleven lookups succeed, the message ends in
    // id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

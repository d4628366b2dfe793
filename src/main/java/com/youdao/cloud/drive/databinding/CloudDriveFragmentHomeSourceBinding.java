/*
 * Holds typed references to the views of the cloud_drive_fragment_home_source layout, whose root
 * is a CoordinatorLayout. The inflate overloads build the tree and pass it to bind. bind looks up
 * seven ids in order and either returns an instance holding all of them or throws, naming the
 * first id it failed to find. This class has no nested bindings, so every field is a plain view.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youdao.cloud.drive.R;

public final class CloudDriveFragmentHomeSourceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutSearchBox;

  @NonNull
  public final ConstraintLayout layoutTabContainer;

  @NonNull
  public final TabLayout tabLayoutSubjects;

  @NonNull
  public final TextView tvMineSource;

  @NonNull
  public final ViewPager2 viewPagerContent;

  private CloudDriveFragmentHomeSourceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView ivSearch,
      @NonNull ConstraintLayout layoutSearchBox, @NonNull ConstraintLayout layoutTabContainer,
      @NonNull TabLayout tabLayoutSubjects, @NonNull TextView tvMineSource,
      @NonNull ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivSearch = ivSearch;
    this.layoutSearchBox = layoutSearchBox;
    this.layoutTabContainer = layoutTabContainer;
    this.tabLayoutSubjects = tabLayoutSubjects;
    this.tvMineSource = tvMineSource;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveFragmentHomeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters from a container and no attachment; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveFragmentHomeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not the parent, is returned and bound.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.cloud_drive_fragment_home_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveFragmentHomeSourceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out to the throw below, carrying its id; reaching the return means all
    // seven lookups succeeded.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearchBox;
      ConstraintLayout layoutSearchBox = rootView.findViewById(id);
      if (layoutSearchBox == null) {
        break missingId;
      }

      // Some ids are snake_case while the field names are camelCase, so a lookup must use the id
      // exactly as R declares it, not the field name.
      id = R.id.layout_tab_container;
      ConstraintLayout layoutTabContainer = rootView.findViewById(id);
      if (layoutTabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout_subjects;
      TabLayout tabLayoutSubjects = rootView.findViewById(id);
      if (tabLayoutSubjects == null) {
        break missingId;
      }

      id = R.id.tv_mine_source;
      TextView tvMineSource = rootView.findViewById(id);
      if (tvMineSource == null) {
        break missingId;
      }

      id = R.id.view_pager_content;
      ViewPager2 viewPagerContent = rootView.findViewById(id);
      if (viewPagerContent == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens here, after every lookup has succeeded.
      return new CloudDriveFragmentHomeSourceBinding((CoordinatorLayout) rootView, appBarLayout,
          ivSearch, layoutSearchBox, layoutTabContainer, tabLayoutSubjects, tvMineSource,
          viewPagerContent);
    }
    // The numeric id is turned into its package:type/entry name for the message, and the exception
    // goes to the caller with no binding built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

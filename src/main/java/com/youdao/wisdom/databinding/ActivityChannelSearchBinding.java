/*
 * Looks up the three views of activity_channel_search by id and keeps them, with the root, in a
 * ViewBinding. inflate always inflates without attaching, then adds the root itself when asked,
 * and hands the result to bind. bind checks each id in turn and fails with the resource name of
 * the first view it cannot find. There is no binding state beyond these references.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

/**
 * View binding for activity_channel_search.
 */
public final class ActivityChannelSearchBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final com.youdao.hardware.common.widget.BaseTitleView titleView;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager2;

  private ActivityChannelSearchBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull com.youdao.hardware.common.widget.BaseTitleView titleView, @NonNull androidx.viewpager2.widget.ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because this inflates with false and then adds the root, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_channel_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break to one shared error path, while id still
    // holds the id that failed.
    missingId: {
      id = R.id.tab_layout;
      com.google.android.material.tabs.TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      com.youdao.hardware.common.widget.BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      androidx.viewpager2.widget.ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ActivityChannelSearchBinding((android.widget.LinearLayout) rootView, tabLayout, titleView, viewpager2);
    }
    // For example, a missing viewpager2 gives a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.fragment_integral_system_integral_detail: the MultiStateView root, plus a
 * TabLayout and a ViewPager2 beneath it. inflate builds the tree and hands its root to bind. bind
 * looks up the two children in order and throws, naming the first missing id.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.wisdom.R;

public final class FragmentIntegralSystemIntegralDetailBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final TabLayout tabLayoutSubTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentIntegralSystemIntegralDetailBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView multiView, @NonNull TabLayout tabLayoutSubTitle,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.multiView = multiView;
    this.tabLayoutSubTitle = tabLayoutSubTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralSystemIntegralDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralSystemIntegralDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the result is the layout's root even when a parent is given. The
    // parent only supplies layout params, and the root is attached next only when asked.
    View root = inflater.inflate(R.layout.fragment_integral_system_integral_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralSystemIntegralDetailBinding bind(@NonNull View rootView) {
    // The root view itself is the MultiStateView.
    MultiStateView multiView = (MultiStateView) rootView;

    int id;
    // id holds the last id tried. If tabLayoutSubTitle is found but viewpager2 is not, the
    // exception names viewpager2.
    missingId: {
      id = R.id.tabLayoutSubTitle;
      TabLayout tabLayoutSubTitle = rootView.findViewById(id);
      if (tabLayoutSubTitle == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root and multiView are one object, passed once for each argument, so getRoot and the
      // multiView field return the same view.
      return new FragmentIntegralSystemIntegralDetailBinding((MultiStateView) rootView, multiView,
          tabLayoutSubTitle, viewpager2);
    }
    // getResourceName yields the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

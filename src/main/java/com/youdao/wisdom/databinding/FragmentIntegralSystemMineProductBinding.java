/*
 * Binds R.layout.fragment_integral_system_mine_product: a ConstraintLayout root with a TabLayout
 * and a ViewPager2 beneath it. Both inflate overloads end in bind. bind finds the two children in
 * order, casts the root and returns the binding. The first id not found is named in a
 * NullPointerException.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youdao.wisdom.R;

public final class FragmentIntegralSystemMineProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayoutSubTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentIntegralSystemMineProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayoutSubTitle, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.tabLayoutSubTitle = tabLayoutSubTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralSystemMineProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralSystemMineProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; otherwise parent may be null and
    // serves only to build layout params.
    View root = inflater.inflate(R.layout.fragment_integral_system_mine_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralSystemMineProductBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to the error below.
    int id;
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

      // The root cast happens only after both lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentIntegralSystemMineProductBinding((ConstraintLayout) rootView,
          tabLayoutSubTitle, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

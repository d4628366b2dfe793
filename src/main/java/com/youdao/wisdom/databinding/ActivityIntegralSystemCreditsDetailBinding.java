/*
 * View binding for activity_integral_system_credits_detail: inflate builds the layout, then bind
 * looks up five child views by id and stores them, with the root ConstraintLayout, in final
 * fields. Every view is required: bind checks them in a fixed order and stops at the first one
 * absent. It then turns that view's resource id into a name for the exception message. Because
 * inflate always funnels into bind, a layout missing any of these ids fails at inflation time.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.youdao.baseapp.views.MultiStateView;
import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.wisdom.R;

public final class ActivityIntegralSystemCreditsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRule;

  @NonNull
  public final MultiStateView multiView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BaseTitleView titleView;

  @NonNull
  public final ViewPager2 viewpager2;

  private ActivityIntegralSystemCreditsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRule, @NonNull MultiStateView multiView,
      @NonNull TabLayout tabLayout, @NonNull BaseTitleView titleView,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.ivRule = ivRule;
    this.multiView = multiView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralSystemCreditsDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralSystemCreditsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root rather than parent;
    // attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_integral_system_credits_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralSystemCreditsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the id of the view that
    // was not found.
    missingId: {
      // id is assigned before each lookup so the message after the block names the right view; for
      // example, if ivRule and multiView are found but tabLayout is not, id is R.id.tabLayout when
      // the block exits.
      id = R.id.ivRule;
      // The generic findViewById result is cast on assignment, so a view of another type under
      // this id throws ClassCastException.
      AppCompatImageView ivRule = rootView.findViewById(id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.multiView;
      MultiStateView multiView = rootView.findViewById(id);
      if (multiView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityIntegralSystemCreditsDetailBinding((ConstraintLayout) rootView, ivRule,
          multiView, tabLayout, titleView, viewpager2);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a partly bound object is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

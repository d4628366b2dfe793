/*
 * View binding for activity_integral_system_mine: inflate creates the layout, and bind resolves
 * five required child views and stores them with the root ConstraintLayout. One of those views,
 * clTitleView, is a second ConstraintLayout for the title area. bind checks clTitleView, ivBack,
 * si_avatar, tabLayoutTitle and viewpager2 in that order and gives up at the first one not found.
 * So each failure reports exactly one missing view, the earliest in that order.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.youdao.wisdom.R;

public final class ActivityIntegralSystemMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ShapeableImageView siAvatar;

  @NonNull
  public final TabLayout tabLayoutTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  private ActivityIntegralSystemMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleView, @NonNull AppCompatImageView ivBack,
      @NonNull ShapeableImageView siAvatar, @NonNull TabLayout tabLayoutTitle,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.ivBack = ivBack;
    this.siAvatar = siAvatar;
    this.tabLayoutTitle = tabLayoutTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralSystemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralSystemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout root; attaching is done
    // manually below and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_integral_system_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated layout goes through bind, so missing ids surface immediately.
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralSystemMineBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id left at the id that was not found.
    missingId: {
      // Updating id before each lookup is what lets the message after the block name the missing
      // view.
      id = R.id.clTitleView;
      ConstraintLayout clTitleView = rootView.findViewById(id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The resource id is si_avatar while the field is siAvatar; the lookup uses the resource id.
      id = R.id.si_avatar;
      ShapeableImageView siAvatar = rootView.findViewById(id);
      if (siAvatar == null) {
        break missingId;
      }

      id = R.id.tabLayoutTitle;
      TabLayout tabLayoutTitle = rootView.findViewById(id);
      if (tabLayoutTitle == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root cast throws ClassCastException if it
      // is not a ConstraintLayout.
      return new ActivityIntegralSystemMineBinding((ConstraintLayout) rootView, clTitleView, ivBack,
          siAvatar, tabLayoutTitle, viewpager2);
    }
    // For example, if clTitleView is found but ivBack is not, id still holds R.id.ivBack and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

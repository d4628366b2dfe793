/*
 * Binds the city select layout, whose views are inflated straight into a caller's container
 * instead of under a root of their own, so that container becomes the binding's root. It exposes
 * the filter container, the navigation row, the select text and a ViewPager2, all found by id
 * under that parent. bind throws if any of the four cannot be found.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.youdao.wisdom.R;

public final class LayoutCitySelectBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clFilterContainer;

  @NonNull
  public final LinearLayout llNavigation;

  @NonNull
  public final AppCompatTextView tvSelect;

  @NonNull
  public final ViewPager2 viewpager2;

  private LayoutCitySelectBinding(@NonNull View rootView,
                                  @NonNull ConstraintLayout clFilterContainer,
                                  @NonNull LinearLayout llNavigation,
                                  @NonNull AppCompatTextView tvSelect,
                                  @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.clFilterContainer = clFilterContainer;
    this.llNavigation = llNavigation;
    this.tvSelect = tvSelect;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code parent} is {@code null}.
   */
  @NonNull
  public static LayoutCitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are added to it directly, and it then serves
    // as the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so there is no separate addView step
    // and no attach flag.
    inflater.inflate(R.layout.layout_city_select, parent);
    // The parent is bound, not the inflate result, so the lookups search the whole parent,
    // including any views it held before this call.
    return bind(parent);
  }

  /**
   * Bind an existing view hierarchy to a new instance of {@link LayoutCitySelectBinding}.
   *
   * @param rootView Existing view hierarchy.
   *
   * @return A new instance of {@link LayoutCitySelectBinding} with views bound to {@code rootView}.
   */
  @NonNull
  public static LayoutCitySelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.clFilterContainer;
      ConstraintLayout clFilterContainer = rootView.findViewById(id);
      if (clFilterContainer == null) {
        break missingId;
      }

      id = R.id.llNavigation;
      LinearLayout llNavigation = rootView.findViewById(id);
      if (llNavigation == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      AppCompatTextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type works as the root.
      return new LayoutCitySelectBinding(rootView, clFilterContainer, llNavigation, tvSelect,
          viewpager2);
    }
    // The message carries the resource name of the first id that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

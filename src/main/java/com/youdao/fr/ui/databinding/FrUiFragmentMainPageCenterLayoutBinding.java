/*
 * Binds the single fr_sentence_pager view of a layout that is inflated straight into a
 * caller-supplied parent. That parent becomes the binding's root, so getRoot returns the parent
 * rather than a view created by the layout. If the pager is not found, bind throws a
 * NullPointerException naming the missing ID.
 */
package com.youdao.fr.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.youdao.fr.ui.R;
import com.youdao.fr.ui.widget.FRCustomScrollViewPager;

public final class FrUiFragmentMainPageCenterLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FRCustomScrollViewPager frSentencePager;

  private FrUiFragmentMainPageCenterLayoutBinding(@NonNull View rootView,
      @NonNull FRCustomScrollViewPager frSentencePager) {
    this.rootView = rootView;
    this.frSentencePager = frSentencePager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrUiFragmentMainPageCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required both as the inflation target and as the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to it. The returned view
    // is not kept, because bind works on the parent.
    inflater.inflate(R.layout.fr_ui_fragment_main_page_center_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FrUiFragmentMainPageCenterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fr_sentence_pager;
      // The search covers the parent's whole subtree, not only the views just inflated into it.
      FRCustomScrollViewPager frSentencePager = rootView.findViewById(id);
      if (frSentencePager == null) {
        break missingId;
      }

      return new FrUiFragmentMainPageCenterLayoutBinding(rootView, frSentencePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

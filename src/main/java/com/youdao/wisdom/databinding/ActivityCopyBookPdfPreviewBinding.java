/*
 * Finds four required views, an ImageView, a TabLayout, a TextView and a ViewPager2, under a
 * LinearLayout root and stores them in public fields. inflate builds the tree from
 * R.layout.activity_copy_book_pdf_preview and passes it to bind.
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
 * View binding for activity_copy_book_pdf_preview.
 */
public final class ActivityCopyBookPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tlTabLayout;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  private ActivityCopyBookPdfPreviewBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivBack, @NonNull com.google.android.material.tabs.TabLayout tlTabLayout, @NonNull android.widget.TextView tvTitle, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tlTabLayout = tlTabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyBookPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyBookPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. The root is added below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_copy_book_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyBookPdfPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id at the first missing view. For
    // example, if R.id.tl_tab_layout is absent, iv_back has already been found, the error names
    // tl_tab_layout, and the last two views are never looked up.
    missingId: {
      id = R.id.iv_back;
      android.widget.ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tl_tab_layout;
      com.google.android.material.tabs.TabLayout tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityCopyBookPdfPreviewBinding((android.widget.LinearLayout) rootView, ivBack, tlTabLayout, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException naming the resource that is left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

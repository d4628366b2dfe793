/*
 * Binds the head section of the main layout: four tool entries (copy book, composition correction,
 * oral correction, exam center), a Banner, a horizontal scroll with a LinearLayout of tools, a
 * FrameLayout named layoutWebView, and a login container held as its own nested binding. bind
 * looks up sixteen views in a fixed order and fails on the first one that is missing. Only after
 * every lookup succeeds does it cast the root to LinearLayout and build the instance. The two
 * inflate methods differ only in whether a parent is supplied and attached.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youth.banner.Banner;

public final class LayoutMainHeadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCopyBook;

  @NonNull
  public final ConstraintLayout clCorrectComposition;

  @NonNull
  public final ConstraintLayout clCorrectOral;

  @NonNull
  public final ConstraintLayout clExamCenter;

  /**
   * Stores the nested binding for the included container, not the container view itself. That
   * container's own children are reached through this object.
   */
  @NonNull
  public final ActivityMainLoginWithoutDeviceBinding flLoginWithoutDeviceContainer;

  @NonNull
  public final Banner homePageBanner;

  @NonNull
  public final HorizontalScrollView hsvToolsContainer;

  @NonNull
  public final AppCompatImageView ivCopyBook;

  @NonNull
  public final AppCompatImageView ivCorrectCompositionIcon;

  @NonNull
  public final AppCompatImageView ivCorrectOralIcon;

  @NonNull
  public final AppCompatImageView ivExamCenterIcon;

  @NonNull
  public final FrameLayout layoutWebView;

  @NonNull
  public final LinearLayout llToolsContainer;

  @NonNull
  public final AppCompatTextView tvCopyBook;

  @NonNull
  public final AppCompatTextView tvCorrectCompositionTitle;

  @NonNull
  public final AppCompatTextView tvExamCenterTitle;

  private LayoutMainHeadViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCopyBook, @NonNull ConstraintLayout clCorrectComposition,
      @NonNull ConstraintLayout clCorrectOral, @NonNull ConstraintLayout clExamCenter,
      @NonNull ActivityMainLoginWithoutDeviceBinding flLoginWithoutDeviceContainer,
      @NonNull Banner homePageBanner, @NonNull HorizontalScrollView hsvToolsContainer,
      @NonNull AppCompatImageView ivCopyBook, @NonNull AppCompatImageView ivCorrectCompositionIcon,
      @NonNull AppCompatImageView ivCorrectOralIcon, @NonNull AppCompatImageView ivExamCenterIcon,
      @NonNull FrameLayout layoutWebView, @NonNull LinearLayout llToolsContainer,
      @NonNull AppCompatTextView tvCopyBook, @NonNull AppCompatTextView tvCorrectCompositionTitle,
      @NonNull AppCompatTextView tvExamCenterTitle) {
    this.rootView = rootView;
    this.clCopyBook = clCopyBook;
    this.clCorrectComposition = clCorrectComposition;
    this.clCorrectOral = clCorrectOral;
    this.clExamCenter = clExamCenter;
    this.flLoginWithoutDeviceContainer = flLoginWithoutDeviceContainer;
    this.homePageBanner = homePageBanner;
    this.hsvToolsContainer = hsvToolsContainer;
    this.ivCopyBook = ivCopyBook;
    this.ivCorrectCompositionIcon = ivCorrectCompositionIcon;
    this.ivCorrectOralIcon = ivCorrectOralIcon;
    this.ivExamCenterIcon = ivExamCenterIcon;
    this.layoutWebView = layoutWebView;
    this.llToolsContainer = llToolsContainer;
    this.tvCopyBook = tvCopyBook;
    this.tvCorrectCompositionTitle = tvCorrectCompositionTitle;
    this.tvExamCenterTitle = tvExamCenterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached head view with no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHeadViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new LinearLayout instead of parent, so the manual addView is
    // the only attach step. It needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHeadViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out reports exactly the first
    // absent view. For example, if both iv_copy_book and tv_copy_book are missing, only
    // iv_copy_book is named, because it is checked first.
    missingId: {
      id = R.id.cl_copy_book;
      ConstraintLayout clCopyBook = rootView.findViewById(id);
      if (clCopyBook == null) {
        break missingId;
      }

      id = R.id.cl_correct_composition;
      ConstraintLayout clCorrectComposition = rootView.findViewById(id);
      if (clCorrectComposition == null) {
        break missingId;
      }

      id = R.id.cl_correct_oral;
      ConstraintLayout clCorrectOral = rootView.findViewById(id);
      if (clCorrectOral == null) {
        break missingId;
      }

      id = R.id.cl_exam_center;
      ConstraintLayout clExamCenter = rootView.findViewById(id);
      if (clExamCenter == null) {
        break missingId;
      }

      id = R.id.fl_login_without_device_container;
      // Looked up as a plain View because it is handed straight to the nested binding's bind,
      // which resolves the container's children itself.
      View flLoginWithoutDeviceContainer = rootView.findViewById(id);
      if (flLoginWithoutDeviceContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws therefore
      // surfaces before home_page_banner or any later id here is checked.
      ActivityMainLoginWithoutDeviceBinding binding_flLoginWithoutDeviceContainer = ActivityMainLoginWithoutDeviceBinding.bind(flLoginWithoutDeviceContainer);

      id = R.id.home_page_banner;
      Banner homePageBanner = rootView.findViewById(id);
      if (homePageBanner == null) {
        break missingId;
      }

      id = R.id.hsv_tools_container;
      HorizontalScrollView hsvToolsContainer = rootView.findViewById(id);
      if (hsvToolsContainer == null) {
        break missingId;
      }

      id = R.id.iv_copy_book;
      AppCompatImageView ivCopyBook = rootView.findViewById(id);
      if (ivCopyBook == null) {
        break missingId;
      }

      id = R.id.iv_correct_composition_icon;
      AppCompatImageView ivCorrectCompositionIcon = rootView.findViewById(id);
      if (ivCorrectCompositionIcon == null) {
        break missingId;
      }

      id = R.id.iv_correct_oral_icon;
      AppCompatImageView ivCorrectOralIcon = rootView.findViewById(id);
      if (ivCorrectOralIcon == null) {
        break missingId;
      }

      id = R.id.iv_exam_center_icon;
      AppCompatImageView ivExamCenterIcon = rootView.findViewById(id);
      if (ivExamCenterIcon == null) {
        break missingId;
      }

      id = R.id.layout_web_view;
      FrameLayout layoutWebView = rootView.findViewById(id);
      if (layoutWebView == null) {
        break missingId;
      }

      id = R.id.ll_tools_container;
      LinearLayout llToolsContainer = rootView.findViewById(id);
      if (llToolsContainer == null) {
        break missingId;
      }

      id = R.id.tv_copy_book;
      AppCompatTextView tvCopyBook = rootView.findViewById(id);
      if (tvCopyBook == null) {
        break missingId;
      }

      id = R.id.tv_correct_composition_title;
      AppCompatTextView tvCorrectCompositionTitle = rootView.findViewById(id);
      if (tvCorrectCompositionTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_center_title;
      AppCompatTextView tvExamCenterTitle = rootView.findViewById(id);
      if (tvExamCenterTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as the four ConstraintLayouts, would still compile but store the wrong views. The
      // cast fails for a non-LinearLayout root.
      return new LayoutMainHeadViewBinding((LinearLayout) rootView, clCopyBook,
          clCorrectComposition, clCorrectOral, clExamCenter,
          binding_flLoginWithoutDeviceContainer, homePageBanner, hsvToolsContainer, ivCopyBook,
          ivCorrectCompositionIcon, ivCorrectOralIcon, ivExamCenterIcon, layoutWebView,
          llToolsContainer, tvCopyBook, tvCorrectCompositionTitle, tvExamCenterTitle);
    }
    // getResourceName turns the stored int into the resource's package-qualified name, so the
    // message identifies the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

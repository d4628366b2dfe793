/*
 * Wraps the inflated product-detail layout so callers reach its views through typed final fields
 * instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.activity_integral_system_product_detail and hand it to bind. bind resolves each
 * required child by id in a fixed order and passes them all to the private constructor. A binding
 * is either complete or not created: the first missing id ends the lookup with a
 * NullPointerException naming it.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.hardware.common.widget.BaseTitleView;
import com.youdao.wisdom.R;

public final class ActivityIntegralSystemProductDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so the root of this layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Unlike the other fields this holds a binding, not a view: bind finds the view with
   * R.id.loadingView and wraps it with LayoutMultiStateCommonLoadingBinding.bind, so its children
   * are reached through this object.
   */
  @NonNull
  public final LayoutMultiStateCommonLoadingBinding loadingView;

  @NonNull
  public final BaseTitleView titleView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConsumeIntegral;

  @NonNull
  public final AppCompatTextView tvConsumeIntegralNumber;

  @NonNull
  public final AppCompatTextView tvConsumeIntegralNumberTitle;

  @NonNull
  public final AppCompatTextView tvConsumeIntegralTime;

  @NonNull
  public final AppCompatTextView tvConsumeIntegralTimeTitle;

  @NonNull
  public final AppCompatTextView tvConsumeIntegralTitle;

  @NonNull
  public final AppCompatTextView tvConsumeName;

  @NonNull
  public final AppCompatTextView tvConsumeNameTitle;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvProductNameTitle;

  @NonNull
  public final AppCompatTextView tvSubmit;

  /**
   * Private so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores them.
   */
  private ActivityIntegralSystemProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar, @NonNull LayoutMultiStateCommonLoadingBinding loadingView,
      @NonNull BaseTitleView titleView, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConsumeIntegral,
      @NonNull AppCompatTextView tvConsumeIntegralNumber,
      @NonNull AppCompatTextView tvConsumeIntegralNumberTitle,
      @NonNull AppCompatTextView tvConsumeIntegralTime,
      @NonNull AppCompatTextView tvConsumeIntegralTimeTitle,
      @NonNull AppCompatTextView tvConsumeIntegralTitle, @NonNull AppCompatTextView tvConsumeName,
      @NonNull AppCompatTextView tvConsumeNameTitle, @NonNull AppCompatTextView tvProductName,
      @NonNull AppCompatTextView tvProductNameTitle, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.loadingView = loadingView;
    this.titleView = titleView;
    this.tvCancel = tvCancel;
    this.tvConsumeIntegral = tvConsumeIntegral;
    this.tvConsumeIntegralNumber = tvConsumeIntegralNumber;
    this.tvConsumeIntegralNumberTitle = tvConsumeIntegralNumberTitle;
    this.tvConsumeIntegralTime = tvConsumeIntegralTime;
    this.tvConsumeIntegralTimeTitle = tvConsumeIntegralTimeTitle;
    this.tvConsumeIntegralTitle = tvConsumeIntegralTitle;
    this.tvConsumeName = tvConsumeName;
    this.tvConsumeNameTitle = tvConsumeNameTitle;
    this.tvProductName = tvProductName;
    this.tvProductNameTitle = tvProductNameTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached tree with no parent and no attach, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ActivityIntegralSystemProductDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralSystemProductDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params. The
    // explicit addView below does the attaching, so parent must be non-null when attachToParent is
    // true, and the binding still wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_integral_system_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. For example, if ivAvatar exists but R.id.loadingView does not, id
   * holds R.id.loadingView at the break and the exception reports that view's resource name.
   */
  @NonNull
  public static ActivityIntegralSystemProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks to the error code after
    // it, while success returns from inside, so that code runs only when a view is missing.
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      LayoutMultiStateCommonLoadingBinding binding_loadingView = LayoutMultiStateCommonLoadingBinding.bind(loadingView);

      id = R.id.titleView;
      BaseTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConsumeIntegral;
      AppCompatTextView tvConsumeIntegral = rootView.findViewById(id);
      if (tvConsumeIntegral == null) {
        break missingId;
      }

      id = R.id.tvConsumeIntegralNumber;
      AppCompatTextView tvConsumeIntegralNumber = rootView.findViewById(id);
      if (tvConsumeIntegralNumber == null) {
        break missingId;
      }

      id = R.id.tvConsumeIntegralNumberTitle;
      AppCompatTextView tvConsumeIntegralNumberTitle = rootView.findViewById(id);
      if (tvConsumeIntegralNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvConsumeIntegralTime;
      AppCompatTextView tvConsumeIntegralTime = rootView.findViewById(id);
      if (tvConsumeIntegralTime == null) {
        break missingId;
      }

      id = R.id.tvConsumeIntegralTimeTitle;
      AppCompatTextView tvConsumeIntegralTimeTitle = rootView.findViewById(id);
      if (tvConsumeIntegralTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvConsumeIntegralTitle;
      AppCompatTextView tvConsumeIntegralTitle = rootView.findViewById(id);
      if (tvConsumeIntegralTitle == null) {
        break missingId;
      }

      id = R.id.tvConsumeName;
      AppCompatTextView tvConsumeName = rootView.findViewById(id);
      if (tvConsumeName == null) {
        break missingId;
      }

      id = R.id.tvConsumeNameTitle;
      AppCompatTextView tvConsumeNameTitle = rootView.findViewById(id);
      if (tvConsumeNameTitle == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      AppCompatTextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductNameTitle;
      AppCompatTextView tvProductNameTitle = rootView.findViewById(id);
      if (tvProductNameTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded, so every constructor argument is
      // non-null.
      return new ActivityIntegralSystemProductDetailBinding((ConstraintLayout) rootView, ivAvatar,
          binding_loadingView, titleView, tvCancel, tvConsumeIntegral, tvConsumeIntegralNumber,
          tvConsumeIntegralNumberTitle, tvConsumeIntegralTime, tvConsumeIntegralTimeTitle,
          tvConsumeIntegralTitle, tvConsumeName, tvConsumeNameTitle, tvProductName,
          tvProductNameTitle, tvSubmit);
    }
    // id still holds the failing lookup's id, which getResourceName turns into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

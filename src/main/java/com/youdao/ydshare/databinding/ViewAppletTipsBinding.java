/*
 * Holds the views of a tips layout that has loading, empty and error containers along with their
 * icons, texts and a Lottie animation. inflate adds the layout to a required parent and binds
 * against that parent, so the parent becomes the root. bind looks up ten IDs in a fixed order,
 * stopping at and naming the first one not found. Callers therefore get either all ten views or an
 * exception, never a partly filled holder.
 */
package com.youdao.ydshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.ydshare.R;

public final class ViewAppletTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final RelativeLayout rlEmptyContainer;

  @NonNull
  public final RelativeLayout rlErrorContainer;

  @NonNull
  public final RelativeLayout rlLoadingContainer;

  @NonNull
  public final TextView tvEmptyTip;

  /**
   * Looked up by R.id.tv_empty_tip_1; it is a separate view from tvEmptyTip.
   */
  @NonNull
  public final TextView tvEmptyTip1;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvErrorRetry;

  private ViewAppletTipsBinding(@NonNull View rootView, @NonNull ImageView ivEmptyIcon,
      @NonNull ImageView ivErrorIcon, @NonNull LottieAnimationView lottieLoading,
      @NonNull RelativeLayout rlEmptyContainer, @NonNull RelativeLayout rlErrorContainer,
      @NonNull RelativeLayout rlLoadingContainer, @NonNull TextView tvEmptyTip,
      @NonNull TextView tvEmptyTip1, @NonNull TextView tvErrorMsg, @NonNull TextView tvErrorRetry) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.ivErrorIcon = ivErrorIcon;
    this.lottieLoading = lottieLoading;
    this.rlEmptyContainer = rlEmptyContainer;
    this.rlErrorContainer = rlErrorContainer;
    this.rlLoadingContainer = rlLoadingContainer;
    this.tvEmptyTip = tvEmptyTip;
    this.tvEmptyTip1 = tvEmptyTip1;
    this.tvErrorMsg = tvErrorMsg;
    this.tvErrorRetry = tvErrorRetry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppletTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The views are attached into parent right away, so a null parent is rejected here with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which is why bind then searches from parent.
    inflater.inflate(R.layout.view_applet_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAppletTipsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID. This skips
    // the constructor call and falls through to the exception below.
    missingId: {
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = rootView.findViewById(id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_error_icon;
      ImageView ivErrorIcon = rootView.findViewById(id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      // The three containers are looked up after the icons and the animation. A layout that lacks
      // both an icon and a container is therefore reported by the icon's ID.
      id = R.id.rl_empty_container;
      RelativeLayout rlEmptyContainer = rootView.findViewById(id);
      if (rlEmptyContainer == null) {
        break missingId;
      }

      id = R.id.rl_error_container;
      RelativeLayout rlErrorContainer = rootView.findViewById(id);
      if (rlErrorContainer == null) {
        break missingId;
      }

      id = R.id.rl_loading_container;
      RelativeLayout rlLoadingContainer = rootView.findViewById(id);
      if (rlLoadingContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip_1;
      TextView tvEmptyTip1 = rootView.findViewById(id);
      if (tvEmptyTip1 == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // tv_error_retry is checked last, so it is named only when the other nine views were all
      // found.
      id = R.id.tv_error_retry;
      TextView tvErrorRetry = rootView.findViewById(id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the constructor takes the views in the same
      // order as the lookups.
      return new ViewAppletTipsBinding(rootView, ivEmptyIcon, ivErrorIcon, lottieLoading,
          rlEmptyContainer, rlErrorContainer, rlLoadingContainer, tvEmptyTip, tvEmptyTip1,
          tvErrorMsg, tvErrorRetry);
    }
    // For example, if lottie_loading is absent while both icons exist, id holds
    // R.id.lottie_loading and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

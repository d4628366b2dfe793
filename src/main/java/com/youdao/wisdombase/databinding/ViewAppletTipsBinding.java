/*
 * Gives typed access to the ten views of the applet tips layout, which has a loading, an empty and
 * an error container. bind finds each view under a root in a fixed order and builds the binding
 * only when all of them exist. The first missing one makes bind throw NullPointerException with
 * that view's resource name. inflate attaches the layout to the given parent and then binds the
 * parent.
 */
package com.youdao.wisdombase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.youdao.wisdombase.R;

import java.util.Objects;

/**
 * All fields are set once in the private constructor, which only bind calls.
 */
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

  @NonNull
  public final TextView tvEmptyTip1;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvErrorRetry;

  /**
   * Private, so any instance has gone through the null checks in bind.
   */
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
    // A parent is required because the layout is inflated straight into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_applet_tips, parent);
    // The parent is searched, so its getRoot is the parent, and a view with one of these ids that
    // the parent held before can be found in place of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewAppletTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block and skips the constructor, with id holding
    // the failing id.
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

      id = R.id.tv_error_retry;
      TextView tvErrorRetry = rootView.findViewById(id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      // Reached only when all ten lookups return a view.
      return new ViewAppletTipsBinding(rootView, ivEmptyIcon, ivErrorIcon, lottieLoading,
          rlEmptyContainer, rlErrorContainer, rlLoadingContainer, tvEmptyTip, tvEmptyTip1,
          tvErrorMsg, tvErrorRetry);
    }
    // Resources.getResourceName gives the full "package:type/entry" name, so the message names the
    // exact view. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

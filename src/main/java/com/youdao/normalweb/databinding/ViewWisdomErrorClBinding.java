/*
 * View binding for view_wisdom_error_cl, a ConstraintLayout error panel that adds a Guideline to a
 * reload card, an icon and two texts. inflate always inflates detached and attaches by hand. bind
 * then looks up the five children in a fixed order and stops at the first missing one, throwing
 * with its resource name. HomeWebViewBinding uses it for its no_network_view.
 */
package com.youdao.normalweb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.youdao.normalweb.R;

public final class ViewWisdomErrorClBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btReload;

  /**
   * Has no visible content but is still required: if it is absent from the layout, bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewWisdomErrorClBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btReload,
      @NonNull Guideline guideline, @NonNull ImageView ivIcon, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btReload = btReload;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWisdomErrorClBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWisdomErrorClBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own top view; with attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_wisdom_error_cl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWisdomErrorClBinding bind(@NonNull View rootView) {
    // id holds the id of the last lookup, which is the one reported when the block is left early.
    int id;
    missingId: {
      id = R.id.bt_reload;
      CardView btReload = (CardView) rootView.findViewById(id);
      if (btReload == null) {
        // Exiting here skips the other four lookups, so only the first missing id is reported.
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view message.
      return new ViewWisdomErrorClBinding((ConstraintLayout) rootView, btReload, guideline, ivIcon,
          tvSubtitle, tvTitle);
    }
    // Converts the failing numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

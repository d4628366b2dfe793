/*
 * Gives typed access to the focus card layout: a RelativeLayout root with two rating bars, an
 * inner RelativeLayout, a FeedTextView and three plain text views. Inflating and binding are
 * separate steps, so a caller can inflate the layout fresh or bind a root inflated elsewhere.
 * Either way bind does every lookup, and it either returns a binding whose seven fields are all
 * non-null or throws.
 */
package com.youdao.feedstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.feedstream.R;
import com.youdao.feedstream.view.FeedTextView;

public final class HwLayoutFocusCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RatingBar rbFocus;

  @NonNull
  public final RatingBar rbPosture;

  @NonNull
  public final RelativeLayout rlFocusCard;

  @NonNull
  public final FeedTextView tvContent;

  @NonNull
  public final TextView tvLeftDes;

  @NonNull
  public final TextView tvRightDes;

  @NonNull
  public final TextView tvTarget;

  /**
   * Private so every instance comes from bind, which passes in only views it has found.
   */
  private HwLayoutFocusCardViewBinding(@NonNull RelativeLayout rootView, @NonNull RatingBar rbFocus,
      @NonNull RatingBar rbPosture, @NonNull RelativeLayout rlFocusCard,
      @NonNull FeedTextView tvContent, @NonNull TextView tvLeftDes, @NonNull TextView tvRightDes,
      @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.rbFocus = rbFocus;
    this.rbPosture = rbPosture;
    this.rlFocusCard = rlFocusCard;
    this.tvContent = tvContent;
    this.tvLeftDes = tvLeftDes;
    this.tvRightDes = tvRightDes;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutFocusCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutFocusCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root rather than the
    // parent; attachment then happens through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hw_layout_focus_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutFocusCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first miss, so if both rbPosture and tvTarget are
    // absent the message names only rbPosture.
    missingId: {
      id = R.id.rbFocus;
      RatingBar rbFocus = rootView.findViewById(id);
      if (rbFocus == null) {
        break missingId;
      }

      id = R.id.rbPosture;
      RatingBar rbPosture = rootView.findViewById(id);
      if (rbPosture == null) {
        break missingId;
      }

      id = R.id.rlFocusCard;
      RelativeLayout rlFocusCard = rootView.findViewById(id);
      if (rlFocusCard == null) {
        break missingId;
      }

      id = R.id.tvContent;
      FeedTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLeftDes;
      TextView tvLeftDes = rootView.findViewById(id);
      if (tvLeftDes == null) {
        break missingId;
      }

      id = R.id.tvRightDes;
      TextView tvRightDes = rootView.findViewById(id);
      if (tvRightDes == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a RelativeLayout.
      return new HwLayoutFocusCardViewBinding((RelativeLayout) rootView, rbFocus, rbPosture,
          rlFocusCard, tvContent, tvLeftDes, tvRightDes, tvTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

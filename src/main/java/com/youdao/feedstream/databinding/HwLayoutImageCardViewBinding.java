/*
 * Gives typed access to the image card layout: a RelativeLayout root with a CardView, two
 * ImageViews, a RecyclerView and a FeedTextView. Callers get a binding from inflate, which
 * inflates the layout and delegates to bind, or by calling bind on an existing root. bind requires
 * all five children, both the CardView and the RecyclerView included, before it builds anything.
 */
package com.youdao.feedstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youdao.feedstream.R;
import com.youdao.feedstream.view.FeedTextView;

public final class HwLayoutImageCardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvSingle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final RecyclerView rvMultiple;

  @NonNull
  public final FeedTextView tvTitle;

  /**
   * Private constructor; bind is its only caller, so no field is ever null.
   */
  private HwLayoutImageCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvSingle, @NonNull ImageView ivIcon, @NonNull ImageView ivSingle,
      @NonNull RecyclerView rvMultiple, @NonNull FeedTextView tvTitle) {
    this.rootView = rootView;
    this.cvSingle = cvSingle;
    this.ivIcon = ivIcon;
    this.ivSingle = ivSingle;
    this.rvMultiple = rvMultiple;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutImageCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutImageCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent, while the root itself stays the returned view.
    View root = inflater.inflate(R.layout.hw_layout_image_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutImageCardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is stored before its lookup, so on a miss the id left in place is the one that
    // failed. With ivIcon missing, lookups stop there and ivSingle, rvMultiple and tvTitle are
    // never checked.
    missingId: {
      id = R.id.cvSingle;
      CardView cvSingle = rootView.findViewById(id);
      if (cvSingle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSingle;
      ImageView ivSingle = rootView.findViewById(id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.rvMultiple;
      RecyclerView rvMultiple = rootView.findViewById(id);
      if (rvMultiple == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FeedTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HwLayoutImageCardViewBinding((RelativeLayout) rootView, cvSingle, ivIcon, ivSingle,
          rvMultiple, tvTitle);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends with something
    // like id/ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

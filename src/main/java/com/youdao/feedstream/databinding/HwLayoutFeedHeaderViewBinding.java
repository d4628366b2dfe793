/*
 * Gives typed access to the feed header layout: a RelativeLayout root holding the refresh image
 * and the time text. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each child by id and builds the binding, so a layout missing either child fails the
 * same way whichever entry point is used.
 */
package com.youdao.feedstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.feedstream.R;

public final class HwLayoutFeedHeaderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that only bind constructs it, and bind calls it only after every lookup has
   * returned non-null.
   */
  private HwLayoutFeedHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRefresh, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutFeedHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutFeedHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is left to addView
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hw_layout_feed_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutFeedHeaderViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = rootView.findViewById(id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new HwLayoutFeedHeaderViewBinding((RelativeLayout) rootView, ivRefresh, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the container, progress bar and status text of layout hw_layout_feed_foot,
 * whose root is a RelativeLayout. inflate builds the layout, attaches it only if asked, and passes
 * the root to bind. bind resolves llFooter, pbLoading and tvStatus by id in that order and builds
 * the binding only when all three exist.
 */
package com.youdao.feedstream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.feedstream.R;

public final class HwLayoutFeedFootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvStatus;

  private HwLayoutFeedFootBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llFooter, @NonNull ProgressBar pbLoading, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llFooter = llFooter;
    this.pbLoading = pbLoading;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwLayoutFeedFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwLayoutFeedFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root is added once, by addView, and only on
    // request. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.hw_layout_feed_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwLayoutFeedFootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. For example,
    // if only tvStatus is absent, the message names the resource of tvStatus.
    missingId: {
      id = R.id.llFooter;
      LinearLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException.
      return new HwLayoutFeedFootBinding((RelativeLayout) rootView, llFooter, pbLoading, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

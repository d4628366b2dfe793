/*
 * Binds the no-network error layout. inflate builds it from R.layout.oral_view_no_net_error, and
 * bind resolves four children by id: a CardView used as the retry control, a subtitle text, a tip
 * text and an icon. It stores them beside the root. Callers reach the views through the final
 * fields, and getRoot returns the same PercentRelativeLayout that was passed to bind.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;

public final class OralViewNoNetErrorBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final CardView tvRetry;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView viewIcon;

  private OralViewNoNetErrorBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull CardView tvRetry, @NonNull TextView tvSubtitle, @NonNull TextView tvTip,
      @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.tvRetry = tvRetry;
    this.tvSubtitle = tvSubtitle;
    this.tvTip = tvTip;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OralViewNoNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OralViewNoNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for its layout params; the add happens below, so bind always works on
    // the root itself. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.oral_view_no_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OralViewNoNetErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Children are checked in the order tv_retry, tv_subtitle, tv_tip, view_icon, so if tv_retry
    // and view_icon are both absent, the exception names tv_retry.
    missingId: {
      id = R.id.tv_retry;
      CardView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = rootView.findViewById(id);
      if (viewIcon == null) {
        break missingId;
      }

      return new OralViewNoNetErrorBinding((PercentRelativeLayout) rootView, tvRetry, tvSubtitle,
          tvTip, viewIcon);
    }
    // The message carries the full resource name rather than the int id, for example a name ending
    // in tv_tip when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the cloud_drive_share_history_custom_tab layout: a LinearLayout root holding the tv_text
 * TextView and the v_indicator view. The inflate overloads inflate the layout and hand its root to
 * bind. bind checks both IDs in order and throws naming the first missing one before it builds the
 * binding.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveShareHistoryCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vIndicator;

  private CloudDriveShareHistoryCustomTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveShareHistoryCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveShareHistoryCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drive_share_history_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveShareHistoryCustomTabBinding bind(@NonNull View rootView) {
    int id = R.id.tv_text;
    TextView tvText = rootView.findViewById(id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Checked only after tv_text was found, so when both views are absent the message names
    // tv_text.
    id = R.id.v_indicator;
    View vIndicator = rootView.findViewById(id);
    if (vIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes last, so a missing child ID is reported before a root of the wrong type would
    // throw ClassCastException.
    return new CloudDriveShareHistoryCustomTabBinding((LinearLayout) rootView, tvText, vIndicator);
  }
}

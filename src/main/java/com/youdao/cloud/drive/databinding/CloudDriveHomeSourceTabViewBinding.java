/*
 * Binds a one-view tab layout whose frame root holds a single text view, giving callers typed
 * access to that label. Inflating and binding follow the same path as the other bindings: inflate
 * builds the tree and bind checks the one ID, throwing if it is missing.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveHomeSourceTabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTab;

  /**
   * Private; bind supplies both arguments after checking them.
   */
  private CloudDriveHomeSourceTabViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveHomeSourceTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveHomeSourceTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the flag below decides attachment.
    View root = inflater.inflate(R.layout.cloud_drive_home_source_tab_view, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveHomeSourceTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same tv_tab ID as the other tab binding, so both layouts must declare it.
      id = R.id.tv_tab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new CloudDriveHomeSourceTabViewBinding((FrameLayout) rootView, tvTab);
    }
    // With only one lookup, the message can only ever name tv_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a tab layout made of a frame root and one text view, exposing the label as a typed field.
 * inflate creates the tree and passes its root to bind, which checks the single required ID and
 * throws with that ID's resource name if it is not found.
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

public final class CloudDriveHomeTabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTab;

  /**
   * Private constructor, reached only through bind once tvTab is known to exist.
   */
  private CloudDriveHomeTabViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveHomeTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveHomeTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the view is never added twice.
    View root = inflater.inflate(R.layout.cloud_drive_home_tab_view, parent, false);
    // attachToParent true with a null parent calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveHomeTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Shares the tv_tab ID with the source-tab binding.
      id = R.id.tv_tab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      // A non-FrameLayout root throws ClassCastException at this cast.
      return new CloudDriveHomeTabViewBinding((FrameLayout) rootView, tvTab);
    }
    // Reached only when tv_tab is absent, so that is the ID reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the cloud_drive_layout_transport_custom_tab layout, whose LinearLayout root also serves as
 * the llContainer field, together with the tv_text TextView. The inflate overloads inflate the
 * layout and pass its root to bind, which checks that tv_text exists before building the binding.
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

public final class CloudDriveLayoutTransportCustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvText;

  private CloudDriveLayoutTransportCustomTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveLayoutTransportCustomTabBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must add the returned
    // root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLayoutTransportCustomTabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while leaving the
    // addView below as the only attachment step. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cloud_drive_layout_transport_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLayoutTransportCustomTabBinding bind(@NonNull View rootView) {
    // The root is the container, so this cast throws ClassCastException if rootView is not a
    // LinearLayout, before tv_text is even checked.
    LinearLayout llContainer = (LinearLayout) rootView;

    int id = R.id.tv_text;
    TextView tvText = rootView.findViewById(id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CloudDriveLayoutTransportCustomTabBinding((LinearLayout) rootView, llContainer,
        tvText);
  }
}

/*
 * Wraps the cloud_drive_share_interval_item layout: a LinearLayout root holding the btnCheck
 * Button and the tvCheck AppCompatTextView. Creation runs through inflate and then bind. bind
 * verifies both child IDs and throws naming the first one missing.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveShareIntervalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final AppCompatTextView tvCheck;

  private CloudDriveShareIntervalItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCheck, @NonNull AppCompatTextView tvCheck) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveShareIntervalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveShareIntervalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which runs only when attachToParent is true and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drive_share_interval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveShareIntervalItemBinding bind(@NonNull View rootView) {
    int id = R.id.btnCheck;
    Button btnCheck = rootView.findViewById(id);
    if (btnCheck == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tvCheck;
    // The result is assigned to AppCompatTextView, so the view with this ID must be that class or
    // a subclass, or ClassCastException is thrown.
    AppCompatTextView tvCheck = rootView.findViewById(id);
    if (tvCheck == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens only after both children were found.
    return new CloudDriveShareIntervalItemBinding((LinearLayout) rootView, btnCheck, tvCheck);
  }
}

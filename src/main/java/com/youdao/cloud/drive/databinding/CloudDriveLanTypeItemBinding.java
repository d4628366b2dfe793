/*
 * Wraps the LAN type list item, a LinearLayout root holding a check button and a text view.
 * inflate expands the layout and hands it to bind, which finds both children by ID and throws,
 * naming the first one missing.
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

public final class CloudDriveLanTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final AppCompatTextView tvCheck;

  /**
   * Private; bind calls it only after both lookups return non-null views.
   */
  private CloudDriveLanTypeItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull AppCompatTextView tvCheck) {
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
  public static CloudDriveLanTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveLanTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching follows below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cloud_drive_lan_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveLanTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here to the throw, with id still naming the view that was searched for.
    missingId: {
      id = R.id.btnCheck;
      Button btnCheck = (Button) rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      AppCompatTextView tvCheck = (AppCompatTextView) rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws a ClassCastException.
      return new CloudDriveLanTypeItemBinding((LinearLayout) rootView, btnCheck, tvCheck);
    }
    // Turns the integer ID into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

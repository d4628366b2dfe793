/*
 * Wraps the cloud_drive_item_first_category layout, whose root is itself a TextView. Its one
 * exposed view, tvTitle, is therefore the same object that getRoot returns.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveItemFirstCategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private CloudDriveItemFirstCategoryBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemFirstCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_drive_item_first_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemFirstCategoryBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only way bind rejects input: a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup: the root is cast directly, so a root that is not a TextView throws
    // ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new CloudDriveItemFirstCategoryBinding((TextView) rootView, tvTitle);
  }
}

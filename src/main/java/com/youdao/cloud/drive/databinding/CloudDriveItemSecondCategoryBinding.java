/*
 * Binds the cloud_drive_item_second_category layout, a LinearLayout root with one TextView found
 * under the id tv_content. Both inflate overloads end in bind, which either returns a binding
 * holding the root and that TextView, or throws an exception naming the missing id.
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

public final class CloudDriveItemSecondCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  private CloudDriveItemSecondCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemSecondCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from its XML layout attributes until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemSecondCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_drive_item_second_category, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; if parent is null as well, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemSecondCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is not a LinearLayout, even
      // one that has a tv_content child, throws ClassCastException.
      return new CloudDriveItemSecondCategoryBinding((LinearLayout) rootView, tvContent);
    }
    // Reached only when tv_content is absent, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the home menu dialog layout to typed references: a ConstraintLayout root holding four
 * LinearLayouts. Either inflate method parses the layout and passes its root to bind. bind finds
 * the four LinearLayouts by ID in declaration order and returns a binding only if all exist,
 * otherwise throwing with the first absent ID.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

/**
 * Exposes the four LinearLayouts as public final fields; the root stays private behind getRoot.
 */
@SuppressWarnings("all")
public final class CloudDriveDialogHomeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCreateFile;

  @NonNull
  public final LinearLayout llUploadBaiduFile;

  @NonNull
  public final LinearLayout llUploadLocalFile;

  @NonNull
  public final LinearLayout llUploadShareFile;

  private CloudDriveDialogHomeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCreateFile, @NonNull LinearLayout llUploadBaiduFile,
      @NonNull LinearLayout llUploadLocalFile, @NonNull LinearLayout llUploadShareFile) {
    this.rootView = rootView;
    this.llCreateFile = llCreateFile;
    this.llUploadBaiduFile = llUploadBaiduFile;
    this.llUploadLocalFile = llUploadLocalFile;
    this.llUploadShareFile = llUploadShareFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveDialogHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view gets no parent LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveDialogHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout root that bind expects; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cloud_drive_dialog_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveDialogHomeMenuBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here and skips the return, so no binding with a null field is ever
    // created.
    missingId: {
      id = R.id.llCreateFile;
      LinearLayout llCreateFile = rootView.findViewById(id);
      if (llCreateFile == null) {
        break missingId;
      }

      id = R.id.llUploadBaiduFile;
      LinearLayout llUploadBaiduFile = rootView.findViewById(id);
      if (llUploadBaiduFile == null) {
        break missingId;
      }

      id = R.id.llUploadLocalFile;
      LinearLayout llUploadLocalFile = rootView.findViewById(id);
      if (llUploadLocalFile == null) {
        break missingId;
      }

      id = R.id.llUploadShareFile;
      LinearLayout llUploadShareFile = rootView.findViewById(id);
      if (llUploadShareFile == null) {
        break missingId;
      }

      return new CloudDriveDialogHomeMenuBinding((ConstraintLayout) rootView, llCreateFile,
          llUploadBaiduFile, llUploadLocalFile, llUploadShareFile);
    }
    // id still holds the ID of the lookup that failed, which the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cloud_drive_dialog_share layout to typed references: a ConstraintLayout root holding a
 * nested ConstraintLayout, two AppCompatImageViews, two LinearLayouts, a CloudDriveLoadingView,
 * three AppCompatTextViews and a plain View. Both inflate methods parse the layout and pass its
 * root to bind, which looks up the ten children by ID in a fixed order. All fields are non-null
 * when a binding exists; if any child is absent, bind throws naming it.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;
import com.youdao.cloud.drive.widget.CloudDriveLoadingView;

/**
 * Holds only view references, and each field is fixed at construction.
 */
@SuppressWarnings("all")
public final class CloudDriveDialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llCheckGroup;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final CloudDriveLoadingView loadingView;

  @NonNull
  public final AppCompatTextView tvShareCode;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vPlaceHolder;

  /**
   * Private, so every instance is built by bind from a fully resolved view tree.
   */
  private CloudDriveDialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llCheckGroup,
      @NonNull LinearLayout llResult, @NonNull CloudDriveLoadingView loadingView,
      @NonNull AppCompatTextView tvShareCode, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvTitle, @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.llCheckGroup = llCheckGroup;
    this.llResult = llResult;
    this.loadingView = loadingView;
    this.tvShareCode = tvShareCode;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, i.e. the inflated layout root.
    return rootView;
  }

  @NonNull
  public static CloudDriveDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is unattached and carries no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root itself; a non-null parent only
    // supplies LayoutParams here, and attachToParent true requires one for addView.
    View root = inflater.inflate(R.layout.cloud_drive_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveDialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the return. Lookups follow field order
    // and stop at the first absent view: if llResult and tvShareCode are both absent, the message
    // names llResult.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llCheckGroup;
      LinearLayout llCheckGroup = rootView.findViewById(id);
      if (llCheckGroup == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.loadingView;
      CloudDriveLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvShareCode;
      AppCompatTextView tvShareCode = rootView.findViewById(id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vPlaceHolder;
      View vPlaceHolder = rootView.findViewById(id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast requires a ConstraintLayout root.
      return new CloudDriveDialogShareBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivIcon, llCheckGroup, llResult, loadingView, tvShareCode, tvSubmit, tvTitle,
          vPlaceHolder);
    }
    // id holds the ID of the lookup that failed; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

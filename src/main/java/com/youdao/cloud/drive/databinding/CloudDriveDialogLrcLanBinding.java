/*
 * Binds the cloud_drive_dialog_lrc_lan layout to typed references: a ConstraintLayout root holding
 * a nested ConstraintLayout, an AppCompatImageView, a LinearLayout, two AppCompatTextViews and a
 * plain View. Both inflate methods parse the layout and hand the root to bind. bind looks up these
 * six children by ID in a fixed order and builds the binding only when every lookup succeeds.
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

@SuppressWarnings("all")
public final class CloudDriveDialogLrcLanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llCheckGroup;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vPlaceHolder;

  /**
   * Private; bind is the only caller and passes arguments already checked for null.
   */
  private CloudDriveDialogLrcLanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llCheckGroup, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvTitle, @NonNull View vPlaceHolder) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.llCheckGroup = llCheckGroup;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vPlaceHolder = vPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveDialogLrcLanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams until the caller
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveDialogLrcLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, which is what
    // bind must receive; attaching follows separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.cloud_drive_dialog_lrc_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveDialogLrcLanBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here; because lookups stop at the first failure, if clContent is
    // absent no later ID is searched and the message names clContent.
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

      id = R.id.llCheckGroup;
      LinearLayout llCheckGroup = rootView.findViewById(id);
      if (llCheckGroup == null) {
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

      // The cast requires the layout root to be a ConstraintLayout, else ClassCastException is
      // thrown.
      return new CloudDriveDialogLrcLanBinding((ConstraintLayout) rootView, clContent, ivClose,
          llCheckGroup, tvSubmit, tvTitle, vPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the centered input dialog layout to typed references: a ConstraintLayout root with a
 * nested ConstraintLayout, an AppCompatEditText, two AppCompatImageViews, four AppCompatTextViews
 * and a plain View. Both inflate methods parse the layout and hand the root to bind, which looks
 * up all nine children by ID in a fixed order. Every field is non-null once construction succeeds,
 * and any absent child aborts with an exception instead.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

/**
 * Fields are public and final, so callers read views directly and the set of views is fixed for
 * the binding's lifetime.
 */
@SuppressWarnings("all")
public final class CloudDriveDialogCenterInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout child of the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvErrorMsg;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View vLine;

  private CloudDriveDialogCenterInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull AppCompatEditText etInput,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvErrorMsg,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvErrorMsg = tvErrorMsg;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveDialogCenterInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the result stays detached until the caller adds
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveDialogCenterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets it produce the root's LayoutParams, while attachToRoot false keeps
    // the return value the layout root that bind needs; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.cloud_drive_dialog_center_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveDialogCenterInputBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; since id is
    // updated before each lookup, it names the view just searched when the break happens.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.etInput;
      AppCompatEditText etInput = rootView.findViewById(id);
      if (etInput == null) {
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

      id = R.id.tvCount;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      AppCompatTextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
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

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast assumes a
      // ConstraintLayout root and otherwise throws ClassCastException.
      return new CloudDriveDialogCenterInputBinding((ConstraintLayout) rootView, clLoading, etInput,
          ivClose, ivIcon, tvCount, tvErrorMsg, tvSubmit, tvTitle, vLine);
    }
    // getResourceName yields the package:type/entry name, so the message shows a readable ID
    // rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

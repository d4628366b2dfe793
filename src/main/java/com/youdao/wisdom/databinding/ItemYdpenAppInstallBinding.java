/*
 * Holds typed references to the views of an app-install list item whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up nine child views by id and
 * passes them, with the root, to the private constructor; the fields never change afterwards. A
 * missing view or a root of another type makes bind throw instead of returning a partial binding.
 */
package com.youdao.wisdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.wisdom.R;
import com.youdao.wisdom.widget.AppendTextView;

public final class ItemYdpenAppInstallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRightContainer;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final AppCompatTextView tvActivity;

  @NonNull
  public final AppendTextView tvAppDescribe;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvInstalled;

  @NonNull
  public final AppCompatTextView tvInstalling;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final AppCompatTextView tvUninstall;

  private ItemYdpenAppInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRightContainer, @NonNull AppCompatImageView ivAppIcon,
      @NonNull AppCompatTextView tvActivity, @NonNull AppendTextView tvAppDescribe,
      @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvInstalled,
      @NonNull AppCompatTextView tvInstalling, @NonNull AppCompatTextView tvSize,
      @NonNull AppCompatTextView tvUninstall) {
    this.rootView = rootView;
    this.clRightContainer = clRightContainer;
    this.ivAppIcon = ivAppIcon;
    this.tvActivity = tvActivity;
    this.tvAppDescribe = tvAppDescribe;
    this.tvAppName = tvAppName;
    this.tvInstalled = tvInstalled;
    this.tvInstalling = tvInstalling;
    this.tvSize = tvSize;
    this.tvUninstall = tvUninstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ItemYdpenAppInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYdpenAppInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params here and addView below does the attaching; if attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ydpen_app_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYdpenAppInstallBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was
    // tried, which the code after the block reports; the label and the String of the same name
    // live in separate Java namespaces.
    missingId: {
      id = R.id.clRightContainer;
      ConstraintLayout clRightContainer = rootView.findViewById(id);
      if (clRightContainer == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      AppCompatTextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvAppDescribe;
      AppendTextView tvAppDescribe = rootView.findViewById(id);
      if (tvAppDescribe == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvInstalled;
      AppCompatTextView tvInstalled = rootView.findViewById(id);
      if (tvInstalled == null) {
        break missingId;
      }

      id = R.id.tvInstalling;
      AppCompatTextView tvInstalling = rootView.findViewById(id);
      if (tvInstalling == null) {
        break missingId;
      }

      id = R.id.tvSize;
      AppCompatTextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvUninstall;
      AppCompatTextView tvUninstall = rootView.findViewById(id);
      if (tvUninstall == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a ConstraintLayout; any other root type throws
      // ClassCastException here even after all nine lookups succeed.
      return new ItemYdpenAppInstallBinding((ConstraintLayout) rootView, clRightContainer, ivAppIcon,
          tvActivity, tvAppDescribe, tvAppName, tvInstalled, tvInstalling, tvSize, tvUninstall);
    }
    // getResourceName gives the full resource name, in package:id/tvSize form when the tvSize
    // lookup fails, and it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cloud_drive_item_resource_book layout: a ConstraintLayout holding a button, two nested
 * ConstraintLayouts, a ShapeableImageView and three AppCompatTextViews. inflate builds the tree
 * from the layout resource, then bind resolves the seven children by id and passes them to the
 * private constructor. Nothing is looked up again after that, so the fields stay fixed references
 * into that one tree. If any child id is absent, bind throws and names the first missing id in
 * lookup order.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.youdao.cloud.drive.R;

public final class CloudDriveItemResourceBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvShareName;

  @NonNull
  public final AppCompatTextView tvSubscribeTab;

  /**
   * Only bind reaches this, once every lookup has returned a view, so each final field refers to a
   * view in the inflated tree.
   */
  private CloudDriveItemResourceBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheck, @NonNull ConstraintLayout clContentContainer,
      @NonNull ShapeableImageView ivAvatar, @NonNull ConstraintLayout rightLayout,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvShareName,
      @NonNull AppCompatTextView tvSubscribeTab) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.clContentContainer = clContentContainer;
    this.ivAvatar = ivAvatar;
    this.rightLayout = rightLayout;
    this.tvBookName = tvBookName;
    this.tvShareName = tvShareName;
    this.tvSubscribeTab = tvSubscribeTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemResourceBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemResourceBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root that bind expects.
    // Attaching happens below, and throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cloud_drive_item_resource_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemResourceBookBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The seven lookups run in field order, and each writes id first so a break leaves the failing
    // id behind. For example, a layout lacking only tvSubscribeTab passes six checks and reports
    // that last id.
    missingId: {
      id = R.id.btnCheck;
      Button btnCheck = rootView.findViewById(id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.clContentContainer;
      ConstraintLayout clContentContainer = rootView.findViewById(id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      // The assignment casts the found view to ShapeableImageView, so a plain image view under
      // this id throws ClassCastException.
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      AppCompatTextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvShareName;
      AppCompatTextView tvShareName = rootView.findViewById(id);
      if (tvShareName == null) {
        break missingId;
      }

      id = R.id.tvSubscribeTab;
      AppCompatTextView tvSubscribeTab = rootView.findViewById(id);
      if (tvSubscribeTab == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException, not with the missing-view message.
      return new CloudDriveItemResourceBookBinding((ConstraintLayout) rootView, btnCheck,
          clContentContainer, ivAvatar, rightLayout, tvBookName, tvShareName, tvSubscribeTab);
    }
    // Reached only through a break. It turns the failed id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a book list row to typed references for its check button, content container, avatar and
 * three text labels. Rows are usually created through the three-argument inflate with a parent,
 * which supplies layout params without attaching unless asked. bind looks up the six views in a
 * fixed order and throws as soon as one is absent, so a returned binding always holds every view.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveItemBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCheck;

  /**
   * A ConstraintLayout nested inside the root; it is looked up by ID separately from rootView.
   */
  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvShareFrom;

  @NonNull
  public final TextView tvSubscribeTag;

  /**
   * Private; every argument is checked for null in bind before reaching here.
   */
  private CloudDriveItemBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCheck, @NonNull ConstraintLayout clContentContainer,
      @NonNull ImageView ivUserAvatar, @NonNull TextView tvBookName, @NonNull TextView tvShareFrom,
      @NonNull TextView tvSubscribeTag) {
    this.rootView = rootView;
    this.btCheck = btCheck;
    this.clContentContainer = clContentContainer;
    this.ivUserAvatar = ivUserAvatar;
    this.tvBookName = tvBookName;
    this.tvShareFrom = tvShareFrom;
    this.tvSubscribeTag = tvSubscribeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveItemBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveItemBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false.
    View root = inflater.inflate(R.layout.cloud_drive_item_book_list, parent, false);
    // Passing true needs a non-null parent, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveItemBookListBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the first missing view.
    int id;
    // Lookup order is button, container, avatar, then the three text views; a break at any step
    // skips all later ones.
    missingId: {
      id = R.id.bt_check;
      Button btCheck = rootView.findViewById(id);
      if (btCheck == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = rootView.findViewById(id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_share_from;
      TextView tvShareFrom = rootView.findViewById(id);
      if (tvShareFrom == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_tag;
      TextView tvSubscribeTag = rootView.findViewById(id);
      if (tvSubscribeTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new CloudDriveItemBookListBinding((ConstraintLayout) rootView, btCheck,
          clContentContainer, ivUserAvatar, tvBookName, tvShareFrom, tvSubscribeTag);
    }
    // If, for example, only tv_share_from is absent, the first four lookups pass and id is
    // R.id.tv_share_from here, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

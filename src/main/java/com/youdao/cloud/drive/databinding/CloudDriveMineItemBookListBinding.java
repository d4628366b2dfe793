/*
 * Wraps the cloud_drive_mine_item_book_list layout, whose ConstraintLayout root is also exposed as
 * clContentContainer, together with a button and two text views. The inflate overloads create the
 * root and pass it to bind. bind checks each child ID in turn and throws on the first one it
 * cannot find.
 */
package com.youdao.cloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youdao.cloud.drive.R;

public final class CloudDriveMineItemBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCheck;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvSubscribeTime;

  private CloudDriveMineItemBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCheck, @NonNull ConstraintLayout clContentContainer,
      @NonNull TextView tvBookName, @NonNull TextView tvSubscribeTime) {
    this.rootView = rootView;
    this.btCheck = btCheck;
    this.clContentContainer = clContentContainer;
    this.tvBookName = tvBookName;
    this.tvSubscribeTime = tvSubscribeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDriveMineItemBookListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root; the caller decides where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDriveMineItemBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView separately keeps attachment under
    // attachToParent's control. parent must therefore be non-null when that flag is true.
    View root = inflater.inflate(R.layout.cloud_drive_mine_item_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDriveMineItemBookListBinding bind(@NonNull View rootView) {
    // bt_check is checked first, so a missing button is reported before the cast below checks the
    // root's type.
    int id = R.id.bt_check;
    Button btCheck = rootView.findViewById(id);
    if (btCheck == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This is the same object as the root. The cast throws ClassCastException if the root is not a
    // ConstraintLayout.
    ConstraintLayout clContentContainer = (ConstraintLayout) rootView;

    id = R.id.tv_book_name;
    TextView tvBookName = rootView.findViewById(id);
    if (tvBookName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_subscribe_time;
    TextView tvSubscribeTime = rootView.findViewById(id);
    if (tvSubscribeTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and clContentContainer end up referring to the same view.
    return new CloudDriveMineItemBookListBinding((ConstraintLayout) rootView, btCheck,
        clContentContainer, tvBookName, tvSubscribeTime);
  }
}

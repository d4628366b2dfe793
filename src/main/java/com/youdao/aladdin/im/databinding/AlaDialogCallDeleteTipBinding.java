/*
 * Gives typed access to a delete-confirmation dialog layout rooted at a RelativeLayout with a
 * title, a tip, cancel and delete texts, and a close image. The inflate overloads create the tree
 * and call bind. bind resolves all five children in a fixed order and returns the finished holder
 * only if none is missing. Otherwise it throws an exception that names the first absent id.
 */
package com.youdao.aladdin.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.youdao.aladdin.im.R;

public final class AlaDialogCallDeleteTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alaCallDialogCancel;

  @NonNull
  public final ImageView alaCallDialogClose;

  @NonNull
  public final TextView alaCallDialogDelete;

  @NonNull
  public final TextView alaDeleteTip;

  @NonNull
  public final TextView alaTitleDelete;

  private AlaDialogCallDeleteTipBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView alaCallDialogCancel, @NonNull ImageView alaCallDialogClose,
      @NonNull TextView alaCallDialogDelete, @NonNull TextView alaDeleteTip,
      @NonNull TextView alaTitleDelete) {
    this.rootView = rootView;
    this.alaCallDialogCancel = alaCallDialogCancel;
    this.alaCallDialogClose = alaCallDialogClose;
    this.alaCallDialogDelete = alaCallDialogDelete;
    this.alaDeleteTip = alaDeleteTip;
    this.alaTitleDelete = alaTitleDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlaDialogCallDeleteTipBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the view without a parent, so attaching getRoot() to a window
    // or container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaDialogCallDeleteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when a parent is given. It is added to that parent only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.ala_dialog_call_delete_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaDialogCallDeleteTipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Five lookups run in the order cancel, close, delete, tip, title. id is overwritten before
    // each one, so a break reports the first view that returned null.
    missingId: {
      id = R.id.ala_call_dialog_cancel;
      TextView alaCallDialogCancel = rootView.findViewById(id);
      if (alaCallDialogCancel == null) {
        break missingId;
      }

      id = R.id.ala_call_dialog_close;
      ImageView alaCallDialogClose = rootView.findViewById(id);
      if (alaCallDialogClose == null) {
        break missingId;
      }

      id = R.id.ala_call_dialog_delete;
      TextView alaCallDialogDelete = rootView.findViewById(id);
      if (alaCallDialogDelete == null) {
        break missingId;
      }

      // This lookup uses the same id name as the tip in the camera dialog holders, but it resolves
      // only within this rootView's own subtree.
      id = R.id.ala_delete_tip;
      TextView alaDeleteTip = rootView.findViewById(id);
      if (alaDeleteTip == null) {
        break missingId;
      }

      id = R.id.ala_title_delete;
      TextView alaTitleDelete = rootView.findViewById(id);
      if (alaTitleDelete == null) {
        break missingId;
      }

      // This cast requires the bound root to be a RelativeLayout. The fields are then set once and
      // never change.
      return new AlaDialogCallDeleteTipBinding((RelativeLayout) rootView, alaCallDialogCancel,
          alaCallDialogClose, alaCallDialogDelete, alaDeleteTip, alaTitleDelete);
    }
    // The stored int is turned into a package:type/entry name, so the NullPointerException message
    // shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
